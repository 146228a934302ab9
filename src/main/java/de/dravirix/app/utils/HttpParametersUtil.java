package de.dravirix.app.utils;

import javax.inject.Inject;

public class HttpParametersUtil {
    @Inject
    public HttpParametersUtil() {
    }
}
