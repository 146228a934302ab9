/*
 * Carries a tab address, a reload flag and an optional list of follow-up link contents to
 * subscribers of this class.
 */
package de.dravirix.app.bus;

import java.util.ArrayList;
import de.dravirix.app.services.InAppLinkContent;

/** Bus event SwitchBottomNavTabEvent. */
public class SwitchBottomNavTabEvent implements RxBus.Event {

    private String tabAddress;
    private boolean reload;
    /**
     * Null unless setNextEvents is called before posting; no constructor fills it, and
     * getEventInfo then prints nextEvents=null.
     */
    private ArrayList<InAppLinkContent> nextEvents;

    public SwitchBottomNavTabEvent(String tabAddress) {
        this.tabAddress = tabAddress;
    }

    /**
     * The one-argument form leaves reload at false.
     */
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

    public ArrayList<InAppLinkContent> getNextEvents() {
        return nextEvents;
    }

    public void setNextEvents(ArrayList<InAppLinkContent> nextEvents) {
        this.nextEvents = nextEvents;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "tabAddress=" + tabAddress + ", " + "reload=" + reload + ", " + "nextEvents=" + nextEvents;
    }
}
