/*
 * Carries one activated flag to subscribers of this class.
 */
package de.dravirix.app.bus;


/** Bus event SleepModeEvent. */
public class SleepModeEvent implements RxBus.Event {

    private boolean activated;

    /**
     * Without an argument, activated is false, the boolean default.
     */
    public SleepModeEvent() {
    }

    public SleepModeEvent(boolean activated) {
        this.activated = activated;
    }

    public boolean isActivated() {
        return activated;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "activated=" + activated;
    }
}
