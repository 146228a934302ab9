/*
 * A bus event without data; getEventInfo names only its class.
 */
package de.dravirix.app.bus;


/** Bus event ConsentRefreshEvent. */
public class ConsentRefreshEvent implements RxBus.Event {

    public ConsentRefreshEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
