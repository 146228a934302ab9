package de.dravirix.app.services;

import javax.inject.Inject;

public class SharedPreferencesService {
    @Inject
    public SharedPreferencesService() {
    }
}
