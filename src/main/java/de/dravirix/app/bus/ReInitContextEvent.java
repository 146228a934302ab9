package de.dravirix.app.bus;


/** Bus event ReInitContextEvent. */
public class ReInitContextEvent implements RxBus.Event {

    private String initContextUrl;
    private boolean reinitWaitingroom;

    public ReInitContextEvent(String initContextUrl, boolean reinitWaitingroom) {
        this.initContextUrl = initContextUrl;
        this.reinitWaitingroom = reinitWaitingroom;
    }

    public String getInitContextUrl() {
        return initContextUrl;
    }

    public boolean isReinitWaitingroom() {
        return reinitWaitingroom;
    }

    public boolean getReinitWaitingroom() {
        return reinitWaitingroom;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "initContextUrl=" + initContextUrl + ", " + "reinitWaitingroom=" + reinitWaitingroom;
    }
}
