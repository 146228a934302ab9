package de.dravirix.app.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The animations of the start screen (injected; StartActivity uses none of its own yet). */
@Singleton
public class AnimationHelper {

    @Inject
    public AnimationHelper() {
    }
}
