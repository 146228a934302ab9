/*
 * Pairs a component id with a url for subscribers of this class; both are set once in the
 * constructor and have no setters, so they stay fixed after posting.
 */
package de.dravirix.app.bus;


/** Bus event ReplaceSectionEvent. */
public class ReplaceSectionEvent implements RxBus.Event {

    private String componentId;
    private String url;

    public ReplaceSectionEvent(String componentId, String url) {
        this.componentId = componentId;
        this.url = url;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "componentId=" + componentId + ", " + "url=" + url;
    }
}
