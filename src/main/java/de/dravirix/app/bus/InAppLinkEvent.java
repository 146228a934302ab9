package de.dravirix.app.bus;

import java.util.List;
import de.dravirix.app.services.InAppLinkContent;

/** Bus event InAppLinkEvent. */
public class InAppLinkEvent implements RxBus.Event {

    private List<InAppLinkContent> inAppLinkList;

    public InAppLinkEvent(List<InAppLinkContent> inAppLinkList) {
        this.inAppLinkList = inAppLinkList;
    }

    public List<InAppLinkContent> getInAppLinkList() {
        return inAppLinkList;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "inAppLinkList=" + inAppLinkList;
    }
}
