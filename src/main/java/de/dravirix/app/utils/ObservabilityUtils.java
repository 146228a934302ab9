package de.dravirix.app.utils;

import javax.inject.Inject;

public class ObservabilityUtils {
    @Inject
    public ObservabilityUtils() {
    }
}
