/*
 * Carries a fragment name over the bus; getEventInfo adds that name to the simple class name.
 */
package de.dravirix.app.bus;


/** Bus event FindFragmentEvent. */
public class FindFragmentEvent implements RxBus.Event {

    private String fragmentName;

    public FindFragmentEvent(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "fragmentName=" + fragmentName;
    }
}
