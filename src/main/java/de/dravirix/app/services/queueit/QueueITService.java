package de.dravirix.app.services.queueit;

import javax.inject.Inject;

public class QueueITService {
    @Inject
    public QueueITService() {
    }
}
