/*
 * A payload-free signal; only its class tells subscribers what happened.
 */
package de.dravirix.app.bus;


/** Bus event ResetMenuEvent. */
public class ResetMenuEvent implements RxBus.Event {

    public ResetMenuEvent() {
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
