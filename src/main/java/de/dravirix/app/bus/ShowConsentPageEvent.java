/*
 * A payload-free signal; subscribers of this class react to its arrival alone.
 */
package de.dravirix.app.bus;


/** Bus event ShowConsentPageEvent. */
public class ShowConsentPageEvent implements RxBus.Event {

    public ShowConsentPageEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
