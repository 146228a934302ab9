/*
 * Carries a raw, untyped List of further events to subscribers of this class; the element type is
 * not fixed here, so subscribers must cast.
 */
package de.dravirix.app.bus;

import java.util.List;

/** Bus event RunFurtherEventsEvent. */
public class RunFurtherEventsEvent implements RxBus.Event {

    private List furtherEvents;

    public RunFurtherEventsEvent(List furtherEvents) {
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
