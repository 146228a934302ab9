/*
 * Carries the status block of a server answer: a numeric code with named constants, a success
 * flag, a recreate flag, a macro hash, an error message, a text, an HTTP URL and an attach-user
 * flag. The no-argument constructor leaves code 0 and successful false. DataResponse compares the
 * code with these constants to classify an answer.
 */
package de.dravirix.app.model;

import java.io.Serializable;

/**
 * The status of a server response. Codes: 0 ok (when successful), 1 attach the user to the
 * profile service, 2 repeatable error/warning, 3 redirect, 4 login required, 5 maintenance,
 * 6 capacity control, 7 waiting room, 8 renew the token.
 */
public class ResponseStatus implements Serializable {

    public static final int OK = 0;
    public static final int ATTACH_USER = 1;
    public static final int REPEATABLE_ERROR = 2;
    public static final int REDIRECT = 3;
    public static final int LOGIN_REQUIRED = 4;
    public static final int MAINTENANCE = 5;
    public static final int CAPACITY_CONTROL = 6;
    public static final int WAITING_ROOM = 7;
    public static final int RENEW_TOKEN = 8;

    private int code;
    private boolean successful;
    private boolean recreate;
    private String macroHash;
    private String errorMsg;
    private String text;
    private String httpUrl;
    /**
     * Boxed, so an unset flag stays null and can be told apart from false.
     */
    private Boolean attachUser;

    public ResponseStatus() {
    }

    public ResponseStatus(int code, boolean successful, String text) {
        this.code = code;
        this.successful = successful;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isOk() {
        // Both conditions are needed: a default status (code 0, successful false) is not ok, and
        // neither is a successful status with a nonzero code.
        return code == OK && successful;
    }

    public boolean isRecreate() {
        return recreate;
    }

    public boolean getRecreate() {
        return recreate;
    }

    public String getMacroHash() {
        return macroHash;
    }

    /** The hash is read once per response. */
    public void resetMacroHash() {
        // After this, getMacroHash returns null until the field is set again.
        macroHash = null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean hasErrorMsg() {
        // An empty string counts as no message.
        return errorMsg != null && !errorMsg.isEmpty();
    }

    public String getText() {
        return text;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public Boolean getAttachUser() {
        return attachUser;
    }

    @Override
    public String toString() {
        return "ResponseStatus{code=" + code + ", successful=" + successful + ", text='" + text + "', errorMsg='" + errorMsg + "'}";
    }
}
