package de.dravirix.app.bus;

import java.util.Map;

import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.core.Emitter;

/**
 * Shows an alert built from the params ("title", "text", buttons; "useInApp" opens links inside
 * the app); error alerts look like errors. The emitter, when set, gets the button the user chose.
 */
public class ShowAlertEvent implements RxBus.Event {

    private final Map<String, Object> params;
    private final boolean error;
    private Emitter<Void> emitter;

    public ShowAlertEvent(Map<String, Object> params, boolean error) {
        this.params = params;
        this.error = error;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isError() {
        return error;
    }

    public boolean getUseInApp() {
        return params != null && Type.asBool(params.get("useInApp"), false);
    }

    public Emitter<Void> getEmitter() {
        return emitter;
    }

    public ShowAlertEvent setEmitter(Emitter<Void> emitter) {
        this.emitter = emitter;
        return this;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " params=" + params + ", error=" + error;
    }
}
