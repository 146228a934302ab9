package de.dravirix.app.model.exceptions;

/** A connection error that is shown as a warning (e.g. 503 with a retry). */
public class ServerConnectionExceptionWarn extends ServerConnectionException {

    public ServerConnectionExceptionWarn(String url, int httpCode, long retryAfter) {
        super(url, httpCode, retryAfter);
    }

    public ServerConnectionExceptionWarn(String url, Throwable cause, String message) {
        super(url, cause, message);
    }
}
