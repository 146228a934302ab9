/*
 * A bus event without data; getEventInfo names only its class.
 */
package de.dravirix.app.bus;


/** Bus event DismissDialogEvent. */
public class DismissDialogEvent implements RxBus.Event {

    public DismissDialogEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
