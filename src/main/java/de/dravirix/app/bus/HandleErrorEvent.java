package de.dravirix.app.bus;

import de.dravirix.app.utils.CallbackFunctionalInterface;

/** Bus event HandleErrorEvent. */
public class HandleErrorEvent implements RxBus.Event {

    private Throwable error;
    private CallbackFunctionalInterface callback;

    public HandleErrorEvent(Throwable error, CallbackFunctionalInterface callback) {
        this.error = error;
        this.callback = callback;
    }

    public Throwable getError() {
        return error;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "error=" + error + ", " + "callback=" + callback;
    }
}
