package de.dravirix.app.services;

import javax.inject.Inject;

public class LifeCycleService {
    @Inject
    public LifeCycleService() {
    }
}
