/*
 * A signal with no payload; subscribers react to the class alone.
 */
package de.dravirix.app.bus;


/** Bus event RunEventsToDoEvent. */
public class RunEventsToDoEvent implements RxBus.Event {

    public RunEventsToDoEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
