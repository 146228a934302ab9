package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ShareCalendarEvent. */
public class ShareCalendarEvent implements RxBus.Event {

    private Map<String, Object> data;

    public ShareCalendarEvent(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "data=" + data;
    }
}
