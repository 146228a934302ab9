/*
 * Carries a raw List of further events to subscribers of this class, kept by reference; the
 * element type is left to the subscriber to cast.
 */
package de.dravirix.app.bus;

import java.util.List;

/** Bus event StartFurtherEventsEvent. */
public class StartFurtherEventsEvent implements RxBus.Event {

    private List furtherEvents;

    public StartFurtherEventsEvent(List furtherEvents) {
        this.furtherEvents = furtherEvents;
    }

    public List getFurtherEvents() {
        return furtherEvents;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "furtherEvents=" + furtherEvents;
    }
}
