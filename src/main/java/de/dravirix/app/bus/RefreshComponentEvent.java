/*
 * Carries a single component id to subscribers of this class; the id is stored as given, null
 * included, and echoed in getEventInfo.
 */
package de.dravirix.app.bus;


/** Bus event RefreshComponentEvent. */
public class RefreshComponentEvent implements RxBus.Event {

    private String componentId;

    public RefreshComponentEvent(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentId() {
        return componentId;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "componentId=" + componentId;
    }
}
