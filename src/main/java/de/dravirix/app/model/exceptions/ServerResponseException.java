/*
 * Pairs a not-ok ResponseStatus with the requested url and the server's data map. The exception
 * message is taken from the status: its error message when it has one, else its text.
 */
package de.dravirix.app.model.exceptions;

import java.util.Map;

import de.dravirix.app.model.ResponseStatus;

/** The server answered with a status that is not ok. */
public class ServerResponseException extends Exception {

    private final ResponseStatus status;
    private final String url;
    private final Map<String, Object> data;
    /**
     * Starts false and changes only through setFromDataRequest.
     */
    private boolean fromDataRequest;

    public ServerResponseException(ResponseStatus status, String url, Map<String, Object> data) {
        // super must come first, so the null check is repeated inline; a null status gives a null
        // message.
        super(status == null ? null : status.hasErrorMsg() ? status.getErrorMsg() : status.getText());
        // A null status becomes an empty ResponseStatus, so getStatus and getErrorMsg can use it
        // without their own null check.
        this.status = status == null ? new ResponseStatus() : status;
        this.url = url;
        this.data = data;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** Set when the error comes from a data request (not a section load). */
    public boolean isFromDataRequest() {
        return fromDataRequest;
    }

    public void setFromDataRequest(boolean fromDataRequest) {
        this.fromDataRequest = fromDataRequest;
    }
}
