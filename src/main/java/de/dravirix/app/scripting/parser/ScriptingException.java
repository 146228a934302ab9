package de.dravirix.app.scripting.parser;

/** An error while parsing or running a script. */
public class ScriptingException extends Exception {

    public ScriptingException(String message) {
        super(message);
    }

    public ScriptingException(String message, Throwable cause) {
        super(message, cause);
    }
}
