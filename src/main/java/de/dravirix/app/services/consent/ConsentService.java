package de.dravirix.app.services.consent;

import javax.inject.Inject;

public class ConsentService {
    @Inject
    public ConsentService() {
    }
}
