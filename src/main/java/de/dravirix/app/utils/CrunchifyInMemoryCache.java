package de.dravirix.app.utils;

import javax.inject.Inject;

public class CrunchifyInMemoryCache {
    @Inject
    public CrunchifyInMemoryCache() {
    }
}
