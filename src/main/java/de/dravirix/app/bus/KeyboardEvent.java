/*
 * Carries a View and whether the keyboard should be shown for it. getEventInfo prints the view's
 * toString and the flag.
 */
package de.dravirix.app.bus;

import android.view.View;

/** Bus event KeyboardEvent. */
public class KeyboardEvent implements RxBus.Event {

    private View view;
    private boolean showKeyboard;

    public KeyboardEvent(View view, boolean showKeyboard) {
        this.view = view;
        this.showKeyboard = showKeyboard;
    }

    public View getView() {
        return view;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    /**
     * Returns the same flag as isShowKeyboard.
     */
    public boolean getShowKeyboard() {
        return showKeyboard;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "view=" + view + ", " + "showKeyboard=" + showKeyboard;
    }
}
