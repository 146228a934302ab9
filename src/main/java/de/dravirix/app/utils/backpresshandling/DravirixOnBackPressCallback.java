package de.dravirix.app.utils.backpresshandling;

import androidx.activity.OnBackPressedCallback;

/** A back-press callback that runs the given action. */
public class DravirixOnBackPressCallback extends OnBackPressedCallback {

    private final Runnable action;

    public DravirixOnBackPressCallback(boolean enabled, Runnable action) {
        super(enabled);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        action.run();
    }
}
