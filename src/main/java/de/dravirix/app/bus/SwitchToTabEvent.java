/*
 * Carries a tab name and an optional in-app navigator event to subscribers of this class.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppNavigatorService;

/** Bus event SwitchToTabEvent. */
public class SwitchToTabEvent implements RxBus.Event {

    private String tabName;
    /**
     * Set only through setPostEvent; otherwise null, which getEventInfo prints as postEvent=null.
     */
    private InAppNavigatorService.InAppNavigatorEvent postEvent;

    public SwitchToTabEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public InAppNavigatorService.InAppNavigatorEvent getPostEvent() {
        return postEvent;
    }

    /**
     * Replaces any earlier post event on the same object.
     */
    public void setPostEvent(InAppNavigatorService.InAppNavigatorEvent postEvent) {
        this.postEvent = postEvent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "tabName=" + tabName + ", " + "postEvent=" + postEvent;
    }
}
