package de.dravirix.app.bus;

import java.util.List;

import de.dravirix.app.services.InAppLinkContent;

/** Goes back the given number of steps (0: close the current page), then runs the links. */
public class NavigateBackEvent implements RxBus.Event {

    private int steps;
    private int resultData = -1;
    private boolean backAction;
    private List<InAppLinkContent> inAppLinkList;

    public NavigateBackEvent() {
        this(0);
    }

    public NavigateBackEvent(int steps) {
        this.steps = steps;
    }

    public NavigateBackEvent(int steps, int resultData) {
        this.steps = steps;
        this.resultData = resultData;
    }

    public int getSteps() {
        return steps;
    }

    /** The result code handed to the previous page, or -1 for none. */
    public int getResultData() {
        return resultData;
    }

    /** Whether the page runs its own back action instead of closing. */
    public boolean performBackAction() {
        return backAction;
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
