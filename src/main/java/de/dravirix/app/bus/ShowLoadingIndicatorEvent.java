/*
 * A signal with no fields; subscribers registered for this class react to it alone.
 */
package de.dravirix.app.bus;


/** Bus event ShowLoadingIndicatorEvent. */
public class ShowLoadingIndicatorEvent implements RxBus.Event {

    public ShowLoadingIndicatorEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
