package de.dravirix.app.services.queueit;

/** Receives the result of a waiting room. */
@FunctionalInterface
public interface QueueItResultCallbackInterface {
    void execute(QueueItResultEnum result);
}
