package de.dravirix.app.services;

import javax.inject.Inject;

public class GoogleWalletService {
    @Inject
    public GoogleWalletService() {
    }
}
