package de.dravirix.app.model.exceptions;

import java.util.Map;

import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;

/** A not-ok status that is shown as a warning; it may carry the raw answer or the callback that acts on it. */
public class ServerResponseExceptionWarn extends ServerResponseException {

    private String json;
    private CallbackFunctionalInterface callback;

    public ServerResponseExceptionWarn(ResponseStatus status, String url, Map<String, Object> data) {
        super(status, url, data);
    }

    public ServerResponseExceptionWarn(ResponseStatus status, String url, String json, Map<String, Object> data) {
        super(status, url, data);
        this.json = json;
    }

    public ServerResponseExceptionWarn(ResponseStatus status, String url, CallbackFunctionalInterface callback, Map<String, Object> data) {
        super(status, url, data);
        this.callback = callback;
    }

    public String getJson() {
        return json;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }
}
