/*
 * Carries the wished state of the side menu over the bus. AppFrameViewModel opens the drawer for
 * Open, closes it for Closed and flips it for Unknown.
 */
package de.dravirix.app.bus;

/** Opens, closes or toggles (Unknown) the side menu. */
public class MenuToggleEvent implements RxBus.Event {

    /**
     * Unknown asks for a toggle based on whether the drawer is open right now.
     */
    public enum MenuDisplayState { Open, Closed, Unknown }

    private final MenuDisplayState displayState;

    public MenuToggleEvent(MenuDisplayState displayState) {
        this.displayState = displayState;
    }

    public MenuDisplayState getDisplayState() {
        return displayState;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " displayState=" + displayState;
    }
}
