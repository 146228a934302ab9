package de.dravirix.app.bus;

import java.util.Map;

/** Opens the url in the external browser (or a custom tab). */
public class OpenBrowserEvent implements RxBus.Event {

    private final String url;
    private String referer;
    private boolean external;
    private Map<String, Object> trackingMap;

    public OpenBrowserEvent(String url, String referer) {
        this.url = url;
        this.referer = referer;
    }

    public OpenBrowserEvent(String url, boolean external) {
        this.url = url;
        this.external = external;
    }

    public String getUrl() {
        return url;
    }

    public String getExternalUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }

    /** The url must open in the browser, not in an in-app tab. */
    public boolean forceBrowser() {
        return external;
    }

    public Map<String, Object> getTrackingMap() {
        return trackingMap;
    }

    public OpenBrowserEvent setTrackingMap(Map<String, Object> trackingMap) {
        this.trackingMap = trackingMap;
        return this;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " url=" + url + ", referer=" + referer;
    }
}
