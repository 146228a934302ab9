package de.dravirix.app.services;

import javax.inject.Inject;

public class AccountDeleteService {
    @Inject
    public AccountDeleteService() {
    }
}
