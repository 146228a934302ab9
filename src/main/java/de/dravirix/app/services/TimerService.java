/*
 * Runs named tasks on a single shared background thread and keeps each pending future in a map
 * under its name, so a timer can be looked up or cancelled by name. One-shot timers drop their own
 * entry just before they run. Repeating timers stay registered until they are removed.
 */
package de.dravirix.app.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Named one-shot or repeating timers (e.g. the token refresh), cancelled by name or all at once. */
@Singleton
public class TimerService {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, ScheduledFuture<?>> timers = new ConcurrentHashMap<>();

    @Inject
    public TimerService() {
    }

    /** Runs the task after the delay (and then every period ms when period > 0). */
    public void addTimer(String name, Runnable task, long delayMs, long periodMs) {
        // Adding under a name that is already taken first cancels the timer held under that name.
        removeTimer(name);
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        // The lock is held until the future is stored. A one-shot task whose delay is already over
        // blocks on the same lock, and only after that finds its own future in self[0].
        synchronized (timers) {
            ScheduledFuture<?> future = periodMs > 0
                    ? executor.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS)
                    : executor.schedule(() -> {
                        synchronized (timers) {
                            // Removes the entry only while it still holds this future, so a newer
                            // timer added under the same name is kept.
                            timers.remove(name, self[0]);
                        }
                        task.run();
                    }, delayMs, TimeUnit.MILLISECONDS);
            self[0] = future;
            timers.put(name, future);
        }
    }

    public boolean hasTimer(String name) {
        return timers.containsKey(name);
    }

    public void removeTimer(String name) {
        ScheduledFuture<?> future = timers.remove(name);
        if (future != null) {
            // cancel(false) does not interrupt a run that is already in progress. A repeating task
            // is simply not started again.
            future.cancel(false);
        }
    }

    public void removeAllTimer() {
        for (String name : timers.keySet()) {
            removeTimer(name);
        }
    }
}
