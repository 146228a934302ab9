/*
 * Carries no data; posting it only notifies subscribers registered for this class.
 */
package de.dravirix.app.bus;


/** Bus event ShowDebugMenuEvent. */
public class ShowDebugMenuEvent implements RxBus.Event {

    public ShowDebugMenuEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
