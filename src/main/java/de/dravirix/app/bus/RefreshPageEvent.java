/*
 * Carries one flag, refreshParent, to subscribers of this class.
 */
package de.dravirix.app.bus;


/** Bus event RefreshPageEvent. */
public class RefreshPageEvent implements RxBus.Event {

    private boolean refreshParent;

    /**
     * The no-argument form leaves refreshParent at the boolean default, false.
     */
    public RefreshPageEvent() {
    }

    public RefreshPageEvent(boolean refreshParent) {
        this.refreshParent = refreshParent;
    }

    public boolean isRefreshParent() {
        return refreshParent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "refreshParent=" + refreshParent;
    }
}
