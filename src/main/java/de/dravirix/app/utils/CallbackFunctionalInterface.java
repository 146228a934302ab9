package de.dravirix.app.utils;

/** Callback that receives whether the action (e.g. a retry or a login) succeeded. */
@FunctionalInterface
public interface CallbackFunctionalInterface {
    void execute(Boolean okResult);
}
