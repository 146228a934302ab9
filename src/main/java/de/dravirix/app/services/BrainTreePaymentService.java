package de.dravirix.app.services;

import javax.inject.Inject;

public class BrainTreePaymentService {
    @Inject
    public BrainTreePaymentService() {
    }
}
