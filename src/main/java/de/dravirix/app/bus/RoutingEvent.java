/*
 * Hands a list of in-app link contents to subscribers of this class; the list object itself is
 * stored and returned, so any change to it is seen by every holder.
 */
package de.dravirix.app.bus;

import java.util.ArrayList;
import de.dravirix.app.services.InAppLinkContent;

/** Bus event RoutingEvent. */
public class RoutingEvent implements RxBus.Event {

    private ArrayList<InAppLinkContent> routingList;

    public RoutingEvent(ArrayList<InAppLinkContent> routingList) {
        this.routingList = routingList;
    }

    public ArrayList<InAppLinkContent> getRoutingList() {
        return routingList;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "routingList=" + routingList;
    }
}
