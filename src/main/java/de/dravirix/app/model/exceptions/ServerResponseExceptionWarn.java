package de.dravirix.app.model.exceptions;

import java.util.Map;

import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;

/** A not-ok status that is shown as a warning; it may carry the callback that acts on it. */
public class ServerResponseExceptionWarn extends ServerResponseException {

    private CallbackFunctionalInterface callback;

    public ServerResponseExceptionWarn(ResponseStatus status, String url, Map<String, Object> data) {
        super(status, url, data);
    }

    public ServerResponseExceptionWarn(ResponseStatus status, String url, CallbackFunctionalInterface callback, Map<String, Object> data) {
        super(status, url, data);
        this.callback = callback;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }
}
