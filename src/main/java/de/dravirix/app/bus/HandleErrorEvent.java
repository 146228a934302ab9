/*
 * Carries a Throwable and an optional retry callback over the bus. getEventInfo prints both
 * through their toString.
 */
package de.dravirix.app.bus;

import de.dravirix.app.utils.CallbackFunctionalInterface;

/** Bus event HandleErrorEvent. */
public class HandleErrorEvent implements RxBus.Event {

    private Throwable throwable;
    /**
     * May be null when the constructor gets null; no check is made here.
     */
    private CallbackFunctionalInterface retryAction;

    public HandleErrorEvent(Throwable throwable, CallbackFunctionalInterface retryAction) {
        this.throwable = throwable;
        this.retryAction = retryAction;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public CallbackFunctionalInterface getRetryAction() {
        return retryAction;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "throwable=" + throwable + ", " + "retryAction=" + retryAction;
    }
}
