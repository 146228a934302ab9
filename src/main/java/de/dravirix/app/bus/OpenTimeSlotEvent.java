/*
 * Carries an event series id and an event id to subscribers of this class; both are kept as given,
 * null included, and getEventInfo supplies the text that RxBus.post writes to the debug log.
 */
package de.dravirix.app.bus;


/** Bus event OpenTimeSlotEvent. */
public class OpenTimeSlotEvent implements RxBus.Event {

    private String eventSeriesId;
    private String eventId;

    public OpenTimeSlotEvent(String eventSeriesId, String eventId) {
        this.eventSeriesId = eventSeriesId;
        this.eventId = eventId;
    }

    public String getEventSeriesId() {
        return eventSeriesId;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "eventSeriesId=" + eventSeriesId + ", " + "eventId=" + eventId;
    }
}
