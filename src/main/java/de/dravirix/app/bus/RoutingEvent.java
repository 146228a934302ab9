package de.dravirix.app.bus;

import java.util.List;

/** Bus event RoutingEvent. */
public class RoutingEvent implements RxBus.Event {

    private List routingList;

    public RoutingEvent(List routingList) {
        this.routingList = routingList;
    }

    public List getRoutingList() {
        return routingList;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "routingList=" + routingList;
    }
}
