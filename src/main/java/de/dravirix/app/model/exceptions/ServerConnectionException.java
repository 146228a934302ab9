package de.dravirix.app.model.exceptions;

/**
 * The server could not be reached or answered with an HTTP error. A retry-after time (ms) marks
 * an error after which the request is retried.
 */
public class ServerConnectionException extends Exception {

    private final String url;
    private final int httpCode;
    private long retryAfter;

    public ServerConnectionException(String url, int httpCode, String message) {
        super(message);
        this.url = url;
        this.httpCode = httpCode;
    }

    public ServerConnectionException(String url, int httpCode, long retryAfter) {
        super("HTTP " + httpCode + ", retry after " + retryAfter + " ms");
        this.url = url;
        this.httpCode = httpCode;
        this.retryAfter = retryAfter;
    }

    public ServerConnectionException(String url, Throwable cause, String message) {
        super(message != null ? message : cause == null ? null : cause.getMessage(), cause);
        this.url = url;
        this.httpCode = 0;
    }

    public String getUrl() {
        return url;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public long getRetryAfter() {
        return retryAfter;
    }

    /** A server answer that asks for a retry: a retry-after time or 503. */
    public boolean isErrorDoRetry() {
        return retryAfter > 0 || isErrorDoRetry(httpCode);
    }

    /** HTTP codes after which the request is retried: 503 and 429. */
    public static boolean isErrorDoRetry(int httpCode) {
        return httpCode == 503 || httpCode == 429;
    }

    /** A client error (4xx other than timeout and too-many-requests): retrying cannot help. */
    public boolean isHttpNoRetry() {
        return httpCode >= 400 && httpCode < 500 && httpCode != 408 && httpCode != 429;
    }
}
