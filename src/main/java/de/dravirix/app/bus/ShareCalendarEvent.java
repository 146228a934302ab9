/*
 * Carries a map of calendar share data to subscribers of this class; the map is kept by reference
 * and printed whole in the log text from getEventInfo.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ShareCalendarEvent. */
public class ShareCalendarEvent implements RxBus.Event {

    private Map<String, Object> shareCalendarData;

    public ShareCalendarEvent(Map<String, Object> shareCalendarData) {
        this.shareCalendarData = shareCalendarData;
    }

    public Map<String, Object> getShareCalendarData() {
        return shareCalendarData;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "shareCalendarData=" + shareCalendarData;
    }
}
