/*
 * Carries a map of tracking values to subscribers of this class; the map is stored by reference
 * and printed whole in the log text from getEventInfo.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Bus event TrackingEvent. */
public class TrackingEvent implements RxBus.Event {

    private Map<String, Object> trackingMap;

    public TrackingEvent(Map<String, Object> trackingMap) {
        this.trackingMap = trackingMap;
    }

    public Map<String, Object> getTrackingMap() {
        return trackingMap;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "trackingMap=" + trackingMap;
    }
}
