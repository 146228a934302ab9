package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ReloadPageEvent. */
public class ReloadPageEvent implements RxBus.Event {

    private String url;
    private Map<String, Object> params;

    public ReloadPageEvent() {
    }

    public ReloadPageEvent(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "url=" + url + ", " + "params=" + params;
    }
}
