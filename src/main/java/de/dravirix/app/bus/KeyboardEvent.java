package de.dravirix.app.bus;

import android.view.View;

/** Bus event KeyboardEvent. */
public class KeyboardEvent implements RxBus.Event {

    private View view;
    private boolean show;

    public KeyboardEvent(View view, boolean show) {
        this.view = view;
        this.show = show;
    }

    public View getView() {
        return view;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "view=" + view + ", " + "show=" + show;
    }
}
