package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ShareNativeEvent. */
public class ShareNativeEvent implements RxBus.Event {

    private Map<String, Object> data;

    public ShareNativeEvent(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "data=" + data;
    }
}
