package de.dravirix.app.utils;

import javax.inject.Inject;

public class HtmlUtils {
    @Inject
    public HtmlUtils() {
    }
}
