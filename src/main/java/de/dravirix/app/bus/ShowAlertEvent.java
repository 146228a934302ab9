package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ShowAlertEvent. */
public class ShowAlertEvent implements RxBus.Event {

    private Map<String, Object> params;
    private boolean cancelable;

    public ShowAlertEvent(Map<String, Object> params, boolean cancelable) {
        this.params = params;
        this.cancelable = cancelable;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "params=" + params + ", " + "cancelable=" + cancelable;
    }
}
