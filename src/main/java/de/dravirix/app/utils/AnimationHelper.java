package de.dravirix.app.utils;

import javax.inject.Inject;

public class AnimationHelper {
    @Inject
    public AnimationHelper() {
    }
}
