package de.dravirix.app.services;

import javax.inject.Inject;

public class LoginService {
    @Inject
    public LoginService() {
    }
}
