package de.dravirix.app.utils.backpresshandling;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import java.util.function.Supplier;

/** A back-press callback that subclasses override; it can pass a press on to the next callback. */
public class DravirixOnBackPressCallback extends OnBackPressedCallback {

    private final Supplier<OnBackPressedDispatcher> dispatcher;

    public DravirixOnBackPressCallback(boolean enabled, Supplier<OnBackPressedDispatcher> dispatcher) {
        super(enabled);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleOnBackPressed() {
        invokeNextBackPressedCallback();
    }

    /** Hands the press to the callbacks behind this one (or the default back), then re-enables this one. */
    protected void invokeNextBackPressedCallback() {
        setEnabled(false);
        try {
            dispatcher.get().onBackPressed();
        } finally {
            setEnabled(true);
        }
    }
}
