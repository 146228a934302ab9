/*
 * Carries a login or logout request with its options over the bus. Each constructor sets a
 * different subset of fields and leaves the rest at false or null. getEventInfo shows only
 * doLogin, clearState and reloadPage, not provider or idToken.
 */
package de.dravirix.app.bus;

import java.util.function.UnaryOperator;

import de.dravirix.app.utils.CallbackFunctionalInterface;

/** Starts the login (doLogin) or the logout, then runs the callback with the result. */
public class OAuthEvent implements RxBus.Event {

    /**
     * The only final field; each constructor sets it.
     */
    private final boolean doLogin;
    private boolean clearState;
    private CallbackFunctionalInterface callback;
    private boolean reloadPage;
    private String provider;
    private String idToken;
    private UnaryOperator<CallbackFunctionalInterface> callbackWrapper;
    private boolean webShopRequired;

    public OAuthEvent(boolean doLogin) {
        this.doLogin = doLogin;
    }

    /**
     * Login or logout with an identity provider. clearState and reloadPage stay false, and idToken
     * stays null.
     */
    public OAuthEvent(boolean doLogin, CallbackFunctionalInterface callback, String provider, boolean webShopRequired) {
        this.doLogin = doLogin;
        this.callback = callback;
        this.provider = provider;
        this.webShopRequired = webShopRequired;
    }

    /**
     * Sets the id token, but leaves provider null and webShopRequired false.
     */
    public OAuthEvent(boolean doLogin, boolean clearState, CallbackFunctionalInterface callback, boolean reloadPage, String idToken) {
        this.doLogin = doLogin;
        this.clearState = clearState;
        this.callback = callback;
        this.reloadPage = reloadPage;
        this.idToken = idToken;
    }

    public OAuthEvent(boolean doLogin, boolean clearState, CallbackFunctionalInterface callback,
                      UnaryOperator<CallbackFunctionalInterface> callbackWrapper, boolean reloadPage) {
        this.doLogin = doLogin;
        this.clearState = clearState;
        // The wrapper is applied only when both it and the callback are non-null, and getCallback
        // then returns the wrapped callback. A null wrapper keeps the callback unchanged, and a
        // null callback stays null.
        this.callback = callbackWrapper == null || callback == null ? callback : callbackWrapper.apply(callback);
        this.callbackWrapper = callbackWrapper;
        this.reloadPage = reloadPage;
    }

    public boolean isDoLogin() {
        return doLogin;
    }

    public boolean isClearState() {
        return clearState;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }

    public boolean isReloadPage() {
        return reloadPage;
    }

    public String getProvider() {
        return provider;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isWebShopRequired() {
        return webShopRequired;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " doLogin=" + doLogin + ", clearState=" + clearState + ", reloadPage=" + reloadPage;
    }
}
