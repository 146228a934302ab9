/*
 * Carries a named internal action and an untyped data object over the bus. getEventInfo lists
 * both.
 */
package de.dravirix.app.bus;


/** Bus event InternalActionEvent. */
public class InternalActionEvent implements RxBus.Event {

    private String name;
    private Object data;

    public InternalActionEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "name=" + name + ", " + "data=" + data;
    }
}
