package de.dravirix.app.utils;

import javax.inject.Inject;

public class NetworkUtils {
    @Inject
    public NetworkUtils() {
    }
}
