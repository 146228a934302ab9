/*
 * A LiveData that delivers each set value to at most one observer call.
 */
package de.dravirix.app.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A LiveData that delivers each value once (navigation, dialogs), not again after a rotation. */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * True between setValue and the first wrapped observer that receives the value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            // Only the first observer to run clears the flag, so other observers skip the value;
            // an observer re-subscribing after a rotation gets the replayed last value with the
            // flag already false and ignores it.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // Set before super.setValue, because that call dispatches to the observers synchronously.
        pending.set(true);
        super.setValue(value);
    }

    /** For events without a value. */
    @MainThread
    public void call() {
        setValue(null);
    }
}
