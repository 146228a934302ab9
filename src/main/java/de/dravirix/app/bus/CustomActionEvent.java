/*
 * Carries an action name, an Android Context and a free-form parameter over the bus. getEventInfo
 * lists all three through their toString.
 */
package de.dravirix.app.bus;

import android.content.Context;

/** Bus event CustomActionEvent. */
public class CustomActionEvent implements RxBus.Event {

    private String action;
    /**
     * The event holds a strong reference to this Context for as long as the event itself is held.
     */
    private Context context;
    private Object parameter;

    public CustomActionEvent(String action, Context context, Object parameter) {
        this.action = action;
        this.context = context;
        this.parameter = parameter;
    }

    public String getAction() {
        return action;
    }

    public Context getContext() {
        return context;
    }

    public Object getParameter() {
        return parameter;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "action=" + action + ", " + "context=" + context + ", " + "parameter=" + parameter;
    }
}
