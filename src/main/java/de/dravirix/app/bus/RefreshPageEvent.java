package de.dravirix.app.bus;


/** Bus event RefreshPageEvent. */
public class RefreshPageEvent implements RxBus.Event {

    private boolean clearCache;

    public RefreshPageEvent() {
    }

    public RefreshPageEvent(boolean clearCache) {
        this.clearCache = clearCache;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "clearCache=" + clearCache;
    }
}
