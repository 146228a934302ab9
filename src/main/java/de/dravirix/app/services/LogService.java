/*
 * Buffers log entries in memory and posts them in batches to the configured endpoint.
 * reInitializeService must run before any upload can happen, because it sets the endpoint and
 * starts the timer. log calls upload once the buffer reaches the threshold, and the timer calls it
 * periodically. upload takes the whole buffer under the list's lock and posts it after releasing
 * the lock.
 */
package de.dravirix.app.services;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

/**
 * Sends the app's collected log entries to the init context's log endpoint ("logEndpoint") once
 * there are "logThreshold" of them; a timer sends what is left every minute.
 */
@Singleton
public class LogService {

    private static final String TAG = "LogService";
    private static final String TIMER_NAME = "LogServiceTimer";
    private static final long UPLOAD_PERIOD_MS = 60_000;

    private final ContextService contextService;
    private final TimerService timerService;
    private final Lazy<DataLoader> lazyDataLoader;
    private final List<String> entries = new ArrayList<>();
    private volatile String endpoint;
    /**
     * Stays 20 until a valid configured threshold replaces it; a missing, unparsable or
     * non-positive value keeps the current one.
     */
    private volatile int threshold = 20;

    @Inject
    public LogService(ContextService contextService, TimerService timerService, Lazy<DataLoader> lazyDataLoader) {
        this.contextService = contextService;
        this.timerService = timerService;
        this.lazyDataLoader = lazyDataLoader;
    }

    public String getTimerName() {
        return TIMER_NAME;
    }

    /** Reads the endpoint and threshold of a new init context and restarts the upload timer. */
    public void reInitializeService() {
        endpoint = contextService.getUrl(ContextService.LOG_ENDPOINT);
        Integer configured = Type.asInteger(contextService.getUrl(ContextService.LOG_THRESHOLD));
        if (configured != null && configured > 0) {
            threshold = configured;
        }
        // Removing the timer first keeps a repeated call from running two timers. With no
        // endpoint, no timer is started again.
        timerService.removeTimer(TIMER_NAME);
        if (StringUtil.isNotEmpty(endpoint)) {
            timerService.addTimer(TIMER_NAME, this::upload, UPLOAD_PERIOD_MS, UPLOAD_PERIOD_MS);
        }
    }

    public void log(String entry) {
        boolean full;
        synchronized (entries) {
            entries.add(entry);
            full = entries.size() >= threshold;
            // With no endpoint the buffer can never be emptied, so the oldest entry is dropped
            // instead. At threshold 20, the 20th entry brings the size to 20 and one entry is
            // removed, leaving 19.
            if (full && StringUtil.isEmpty(endpoint)) {
                entries.remove(0);
                full = false;
            }
        }
        if (full) {
            upload();
        }
    }

    void upload() {
        // The endpoint is read once, so a concurrent reInitializeService cannot change the url
        // between the check and the post.
        String url = endpoint;
        List<String> batch;
        synchronized (entries) {
            if (StringUtil.isEmpty(url) || entries.isEmpty()) {
                return;
            }
            // The buffer is copied and cleared under the lock, so entries logged while the post
            // runs go into the next batch.
            batch = new ArrayList<>(entries);
            entries.clear();
        }
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        body.put("entries", batch);
        lazyDataLoader.get().postDataToServer(url, body)
                .subscribe(o -> { }, e -> Log.w(TAG, "log upload failed", e));
    }
}
