package de.dravirix.app.model.exceptions;

import java.util.Map;

import de.dravirix.app.model.ResponseStatus;

/** A not-ok status that is shown as a warning; it may carry the raw answer. */
public class ServerResponseExceptionWarn extends ServerResponseException {

    private String json;

    public ServerResponseExceptionWarn(ResponseStatus status, String url, Map<String, Object> data) {
        super(status, url, data);
    }

    public ServerResponseExceptionWarn(ResponseStatus status, String url, String json, Map<String, Object> data) {
        super(status, url, data);
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
