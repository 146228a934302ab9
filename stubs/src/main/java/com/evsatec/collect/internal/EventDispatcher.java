// Stand-in for the Evsatec collect SDK (vendor, not served): queues events and posts them, in batches, to the configured endpoint.
package com.evsatec.collect.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evsatec.collect.CollectOptions;
import com.evsatec.collect.EventQueue;
import com.evsatec.collect.IdentityProvider;
import com.evsatec.collect.Options;
import com.evsatec.collect.consent.ConsentManager;
import com.evsatec.collect.models.SDKCallback;
import com.evsatec.collect.utils.CollectorUtils;
import com.evsatec.collect.utils.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * handler messages: 0 send the identities (obj: SDKCallback), 1 send the queue, 6 send the brand
 * consent. trackingHandler message 2 stops sending (no "track" consent) and drops the queue.
 */
public class EventDispatcher {
    public static final int MSG_IDENTIFY = 0;
    public static final int MSG_FLUSH = 1;
    public static final int MSG_STOP = 2;
    public static final int MSG_BRAND_CONSENT = 6;

    public final Handler handler;
    public final Handler trackingHandler;

    private final Context context;
    private final IdentityProvider identityProvider;
    private final ConsentManager consentManager;
    private final EventQueue queue;
    private final SessionState sessionState;
    private volatile boolean running;
    private volatile boolean started;

    public EventDispatcher(Context context, IdentityProvider identityProvider, ConsentManager consentManager,
                           EventQueue queue, SessionState sessionState) {
        this.context = context.getApplicationContext();
        this.identityProvider = identityProvider;
        this.consentManager = consentManager;
        this.queue = queue;
        this.sessionState = sessionState;
        HandlerThread thread = new HandlerThread("evsatec-collect");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this::handle);
        this.trackingHandler = new Handler(thread.getLooper(), this::handle);
    }

    private static Options options() {
        return CollectOptions.getInstance().getOptions();
    }

    public void resume() {
        running = true;
    }

    /** Sends the queue now and then every flushIntervalSeconds. */
    public void start() {
        if (started) {
            handler.sendEmptyMessage(MSG_FLUSH);
            return;
        }
        started = true;
        handler.sendEmptyMessage(MSG_FLUSH);
    }

    public void sendEvent(String eventName, Map<String, ?> properties, SDKCallback callback) {
        enqueue("event", eventName, properties, callback);
    }

    /** Like sendEvent, but the queue is sent at once. */
    public void sendInstantEvent(String eventName, Map<String, ?> properties, SDKCallback callback) {
        if (enqueue("event", eventName, properties, callback)) {
            handler.sendEmptyMessage(MSG_FLUSH);
        }
    }

    public void sendUserProperties(Map<String, Object> properties, SDKCallback callback) {
        enqueue("user_properties", "setUserProperties", properties, callback);
    }

    public void sendPageProperties(Map<String, Object> properties, SDKCallback callback) {
        sessionState.setPageProperties(properties);
        callback.run(CollectorUtils.createPair("SUCCESS", "Page properties set"));
    }

    private boolean enqueue(String type, String name, Map<String, ?> properties, SDKCallback callback) {
        if (!consentManager.isEnabled("track")) {
            callback.run(CollectorUtils.createPair("WARNING", "Not sent: no track consent"));
            return false;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("name", name);
        event.put("timestamp", System.currentTimeMillis());
        event.put("session", sessionState.sessionId);
        event.put("properties", properties == null ? new HashMap<>() : new HashMap<>(properties));
        event.put("page", sessionState.pageProperties);
        event.put("user", identityProvider.getPayload());
        queue.add(event);
        callback.run(CollectorUtils.createPair("SUCCESS", "Event queued"));
        return true;
    }

    private boolean handle(Message message) {
        switch (message.what) {
            case MSG_IDENTIFY: {
                SDKCallback callback = message.obj instanceof SDKCallback ? (SDKCallback) message.obj : m -> { };
                if (!identityProvider.isUserSessionValid()) {
                    flush();
                    callback.run(CollectorUtils.createPair("WARNING", "No user identities to send"));
                    return true;
                }
                if (!consentManager.isEnabled("identify")) {
                    callback.run(CollectorUtils.createPair("WARNING", "Identities not sent: no identify consent"));
                    return true;
                }
                Map<String, Object> identify = new HashMap<>();
                identify.put("action", sessionState.lastAction == null ? "setUserIdentities" : sessionState.lastAction);
                enqueue("identify", "identify", identify, callback);
                flush();
                return true;
            }
            case MSG_FLUSH:
                flush();
                handler.removeMessages(MSG_FLUSH);
                if (running && started) {
                    handler.sendEmptyMessageDelayed(MSG_FLUSH, options().flushIntervalSeconds * 1000L);
                }
                return true;
            case MSG_BRAND_CONSENT:
                enqueue("consent", "brandConsent", consentManager.brandConsent, m -> { });
                flush();
                return true;
            case MSG_STOP:
                running = false;
                handler.removeMessages(MSG_FLUSH);
                queue.clear();
                return true;
            default:
                return false;
        }
    }

    /** Posts the queue in batches as a JSON array; a failed batch goes back to the queue. */
    private void flush() {
        if (!running || !consentManager.isEnabled("track") || queue.size() == 0) {
            return;
        }
        Options options = options();
        if (options.endpoint == null || options.endpoint.trim().isEmpty()) {
            Logger.log("no endpoint configured; " + queue.size() + " events stay queued");
            return;
        }
        while (queue.size() > 0) {
            List<Map<String, Object>> batch = queue.take(options.batchSize);
            if (!post(options, batch)) {
                queue.putBack(batch);
                return;
            }
        }
    }

    private boolean post(Options options, List<Map<String, Object>> batch) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(options.endpoint.trim()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("apikey", options.apiKey);
            byte[] body = CollectorUtils.getGson().toJson(batch).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            Logger.log("sent " + batch.size() + " events: HTTP " + status);
            return status >= 200 && status < 300;
        } catch (Exception e) {
            Logger.error("send failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
