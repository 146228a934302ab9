package de.dravirix.app.services;

import javax.inject.Inject;

public class RegistryService {
    @Inject
    public RegistryService() {
    }
}
