package de.dravirix.app.services.queueit;

/** How a waiting room ended: passed before (token still valid), passed now, queue disabled, or failed. */
public enum QueueItResultEnum {
    PassedThrough, OK, Disabled, Error
}
