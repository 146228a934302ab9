package de.dravirix.app.bus;


/** Bus event SwitchToTabEvent. */
public class SwitchToTabEvent implements RxBus.Event {

    private String tabName;
    private RxBus.Event postEvent;

    public SwitchToTabEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public RxBus.Event getPostEvent() {
        return postEvent;
    }

    public void setPostEvent(RxBus.Event postEvent) {
        this.postEvent = postEvent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "tabName=" + tabName + ", " + "postEvent=" + postEvent;
    }
}
