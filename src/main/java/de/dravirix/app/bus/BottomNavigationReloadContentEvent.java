/*
 * A bus event with no data; getEventInfo gives only its simple class name.
 */
package de.dravirix.app.bus;


/** Bus event BottomNavigationReloadContentEvent. */
public class BottomNavigationReloadContentEvent implements RxBus.Event {

    public BottomNavigationReloadContentEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
