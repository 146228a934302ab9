package de.dravirix.app.services;

import javax.inject.Inject;

public class LogService {
    @Inject
    public LogService() {
    }
}
