/*
 * Carries an optional reload url and a map of post params to subscribers of this class.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ReloadPageEvent. */
public class ReloadPageEvent implements RxBus.Event {

    private String reloadUrl;
    private Map<String, Object> postParams;

    /**
     * Both fields stay null here, so subscribers must cope with an event that has neither a url
     * nor params.
     */
    public ReloadPageEvent() {
    }

    public ReloadPageEvent(String reloadUrl, Map<String, Object> postParams) {
        this.reloadUrl = reloadUrl;
        this.postParams = postParams;
    }

    public String getReloadUrl() {
        return reloadUrl;
    }

    public Map<String, Object> getPostParams() {
        return postParams;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "reloadUrl=" + reloadUrl + ", " + "postParams=" + postParams;
    }
}
