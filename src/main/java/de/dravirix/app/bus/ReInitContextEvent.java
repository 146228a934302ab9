/*
 * Carries two strings, a context url and a waiting-room value, to subscribers of this class; both
 * are kept as given, possibly null, and getEventInfo lists them.
 */
package de.dravirix.app.bus;


/** Bus event ReInitContextEvent. */
public class ReInitContextEvent implements RxBus.Event {

    private String initContextUrl;
    /**
     * Held as a String rather than a flag; its meaning is left to the subscriber.
     */
    private String reinitWaitingroom;

    public ReInitContextEvent(String initContextUrl, String reinitWaitingroom) {
        this.initContextUrl = initContextUrl;
        this.reinitWaitingroom = reinitWaitingroom;
    }

    public String getInitContextUrl() {
        return initContextUrl;
    }

    public String getReinitWaitingroom() {
        return reinitWaitingroom;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "initContextUrl=" + initContextUrl + ", " + "reinitWaitingroom=" + reinitWaitingroom;
    }
}
