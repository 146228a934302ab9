/*
 * Carries an Android Intent to subscribers of this class; getEventInfo appends Intent.toString to
 * the log text.
 */
package de.dravirix.app.bus;

import android.content.Intent;

/** Bus event StartActivityEvent. */
public class StartActivityEvent implements RxBus.Event {

    private Intent intent;

    public StartActivityEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "intent=" + intent;
    }
}
