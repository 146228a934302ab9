package de.dravirix.app.utils;

import javax.inject.Inject;

public class LanguageUtils {
    @Inject
    public LanguageUtils() {
    }
}
