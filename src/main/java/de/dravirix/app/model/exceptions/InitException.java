package de.dravirix.app.model.exceptions;

/** The app could not be initialised (e.g. the init context has no home url). */
public class InitException extends Exception {
    public InitException(String message) {
        super(message);
    }
}
