/*
 * Carries a callback and a network error kind over the bus, with an optional retry delay.
 * getEventInfo lists all three fields.
 */
package de.dravirix.app.bus;

import de.dravirix.app.model.exceptions.NetworkErrorEnum;
import de.dravirix.app.utils.CallbackFunctionalInterface;

/** Bus event CallbackEvent. */
public class CallbackEvent implements RxBus.Event {

    private CallbackFunctionalInterface callback;
    private NetworkErrorEnum errorEnum;
    /** Seconds to wait before the retry (as the section loader takes them). */
    private int retryAfter;

    /**
     * Leaves retryAfter at 0.
     */
    public CallbackEvent(CallbackFunctionalInterface callback, NetworkErrorEnum errorEnum) {
        this.callback = callback;
        this.errorEnum = errorEnum;
    }

    public CallbackEvent(CallbackFunctionalInterface callback, NetworkErrorEnum errorEnum, long retryAfter) {
        this.callback = callback;
        this.errorEnum = errorEnum;
        // The cast keeps only the low 32 bits: 90 stays 90, while values above Integer.MAX_VALUE
        // wrap to other numbers.
        this.retryAfter = (int) retryAfter;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }

    public NetworkErrorEnum getErrorEnum() {
        return errorEnum;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "callback=" + callback + ", " + "errorEnum=" + errorEnum + ", " + "retryAfter=" + retryAfter;
    }
}
