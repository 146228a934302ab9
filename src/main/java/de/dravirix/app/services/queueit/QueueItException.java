/*
 * Checked exception that carries an ErrorType next to its message, so a handler can tell a
 * configuration error from a network error; toString shows both values.
 */
package de.dravirix.app.services.queueit;

/** A waiting room could not be entered. */
public class QueueItException extends Exception {

    public enum ErrorType { ConfigurationError, NetworkError }

    private final ErrorType errorType;

    public QueueItException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "QueueItException{" + errorType + ", " + getMessage() + "}";
    }
}
