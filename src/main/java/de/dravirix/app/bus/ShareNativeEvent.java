/*
 * Carries a map of share data to subscribers of this class, kept by reference.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ShareNativeEvent. */
public class ShareNativeEvent implements RxBus.Event {

    private Map<String, Object> shareData;

    public ShareNativeEvent(Map<String, Object> shareData) {
        this.shareData = shareData;
    }

    public Map<String, Object> getShareData() {
        return shareData;
    }

    /**
     * Returns the same map as getShareData; either accessor may be used.
     */
    public Map<String, Object> shareData() {
        return shareData;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "shareData=" + shareData;
    }
}
