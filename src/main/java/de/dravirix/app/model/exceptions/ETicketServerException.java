/*
 * Carries the HTTP status of a failed wallet-pass request and the server's data map along with the
 * message, so a catcher can branch on the code and read extra fields.
 */
package de.dravirix.app.model.exceptions;

import java.util.Map;

/** The e-ticket (wallet pass) request failed with this HTTP code. */
public class ETicketServerException extends Exception {

    private final int httpCode;
    /**
     * Stored as passed, which may be null; getData returns this same map.
     */
    private final Map<String, Object> data;

    public ETicketServerException(int httpCode, String message, Map<String, Object> data) {
        super(message);
        this.httpCode = httpCode;
        this.data = data;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
