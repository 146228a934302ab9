/*
 * A bus event without data; getEventInfo gives only its simple class name.
 */
package de.dravirix.app.bus;


/** Bus event ClearSubscriptionEvent. */
public class ClearSubscriptionEvent implements RxBus.Event {

    public ClearSubscriptionEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
