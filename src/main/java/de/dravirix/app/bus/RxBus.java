package de.dravirix.app.bus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import de.dravirix.app.utils.Log;

/**
 * Application-wide event bus. Every posted event goes to the subscribers of its class (and of its
 * super types); subscribers are called on the main thread.
 */
public class RxBus {

    private static final String TAG = "RxBus";

    /** Every bus event describes itself for the log. */
    public interface Event {
        String getEventInfo();
    }

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    public void post(Event event) {
        if (event == null) {
            return;
        }
        Log.d(TAG, "post " + event.getEventInfo());
        bus.onNext(event);
    }

    public <T extends Event> Disposable subscribeFor(Class<T> eventClass, Consumer<T> consumer) {
        return bus.ofType(eventClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> Log.e(TAG, "subscriber of " + eventClass.getSimpleName() + " failed", throwable));
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
