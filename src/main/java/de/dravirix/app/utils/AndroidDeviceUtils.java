package de.dravirix.app.utils;

import javax.inject.Inject;

public class AndroidDeviceUtils {
    @Inject
    public AndroidDeviceUtils() {
    }
}
