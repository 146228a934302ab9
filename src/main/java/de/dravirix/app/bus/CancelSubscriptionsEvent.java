/*
 * A bus event without data; getEventInfo gives only its simple class name.
 */
package de.dravirix.app.bus;


/** Bus event CancelSubscriptionsEvent. */
public class CancelSubscriptionsEvent implements RxBus.Event {

    public CancelSubscriptionsEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
