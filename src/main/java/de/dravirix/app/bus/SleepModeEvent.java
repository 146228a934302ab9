package de.dravirix.app.bus;


/** Bus event SleepModeEvent. */
public class SleepModeEvent implements RxBus.Event {

    private boolean enabled;

    public SleepModeEvent() {
    }

    public SleepModeEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "enabled=" + enabled;
    }
}
