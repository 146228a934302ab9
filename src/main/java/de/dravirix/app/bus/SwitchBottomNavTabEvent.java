package de.dravirix.app.bus;


/** Bus event SwitchBottomNavTabEvent. */
public class SwitchBottomNavTabEvent implements RxBus.Event {

    private String tabAddress;
    private boolean reload;

    public SwitchBottomNavTabEvent(String tabAddress) {
        this.tabAddress = tabAddress;
    }

    public SwitchBottomNavTabEvent(String tabAddress, boolean reload) {
        this.tabAddress = tabAddress;
        this.reload = reload;
    }

    public String getTabAddress() {
        return tabAddress;
    }

    public boolean isReload() {
        return reload;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "tabAddress=" + tabAddress + ", " + "reload=" + reload;
    }
}
