package de.dravirix.app.services;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The login of the web shop pages; its state lives in OAuthService (nothing calls this one yet). */
@Singleton
public class LoginService {

    @Inject
    public LoginService() {
    }
}
