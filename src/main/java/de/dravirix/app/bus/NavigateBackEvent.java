package de.dravirix.app.bus;

import android.content.Intent;

import java.util.List;

import de.dravirix.app.services.InAppLinkContent;

/** Goes back the given number of steps (0: close the current page), then runs the links. */
public class NavigateBackEvent implements RxBus.Event {

    private int steps;
    private Intent resultData;
    private List<InAppLinkContent> inAppLinkList;

    public NavigateBackEvent() {
        this(0);
    }

    public NavigateBackEvent(int steps) {
        this.steps = steps;
    }

    public NavigateBackEvent(int steps, Intent resultData) {
        this.steps = steps;
        this.resultData = resultData;
    }

    public int getSteps() {
        return steps;
    }

    public Intent getResultData() {
        return resultData;
    }

    public List<InAppLinkContent> getInAppLinkList() {
        return inAppLinkList;
    }

    public NavigateBackEvent setInAppLinkList(List<InAppLinkContent> inAppLinkList) {
        this.inAppLinkList = inAppLinkList;
        return this;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " steps=" + steps + ", links=" + inAppLinkList;
    }
}
