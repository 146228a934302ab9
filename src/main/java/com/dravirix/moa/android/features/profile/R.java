package com.dravirix.moa.android.features.profile;

/** @noinspection ALL*/
public final class R {
    private R() {
    }
}
