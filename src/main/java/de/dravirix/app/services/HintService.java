package de.dravirix.app.services;

import javax.inject.Inject;

public class HintService {
    @Inject
    public HintService() {
    }
}
