package de.dravirix.app.services;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The activity lifecycle for the services (LifeCycleHandler holds the state; nothing calls this one yet). */
@Singleton
public class LifeCycleService {

    @Inject
    public LifeCycleService() {
    }
}
