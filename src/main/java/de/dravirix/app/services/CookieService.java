package de.dravirix.app.services;

import javax.inject.Inject;

public class CookieService {
    @Inject
    public CookieService() {
    }
}
