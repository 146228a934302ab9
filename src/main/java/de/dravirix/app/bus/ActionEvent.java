/*
 * Carries an Action and the Component it belongs to over the bus. getEventInfo prints the class's
 * simple name and both fields through their toString.
 */
package de.dravirix.app.bus;

import de.dravirix.app.Component;
import de.dravirix.app.model.Action;

/** Bus event ActionEvent. */
public class ActionEvent implements RxBus.Event {

    private Action action;
    private Component component;

    public ActionEvent(Action action, Component component) {
        this.action = action;
        this.component = component;
    }

    public Action getAction() {
        return action;
    }

    public Component getComponent() {
        return component;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "action=" + action + ", " + "component=" + component;
    }
}
