package de.dravirix.app.services;

import javax.inject.Inject;

public class GpsService {
    @Inject
    public GpsService() {
    }
}
