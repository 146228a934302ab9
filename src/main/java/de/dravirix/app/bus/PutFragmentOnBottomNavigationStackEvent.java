/*
 * Carries a url and an optional model map to subscribers of this class; the map is stored by
 * reference and printed whole by getEventInfo.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Bus event PutFragmentOnBottomNavigationStackEvent. */
public class PutFragmentOnBottomNavigationStackEvent implements RxBus.Event {

    private String url;
    private Map<String, Object> model;

    /**
     * Leaves model null, so getModel returns null and the log text shows model=null for events
     * built this way.
     */
    public PutFragmentOnBottomNavigationStackEvent(String url) {
        this.url = url;
    }

    public PutFragmentOnBottomNavigationStackEvent(String url, Map<String, Object> model) {
        this.url = url;
        this.model = model;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "url=" + url + ", " + "model=" + model;
    }
}
