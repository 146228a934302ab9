// Stand-in for MixpanelAPI of mixpanel-android 8.x (the served 7.3.1 lacks the options and flags API the app calls): an analytics
// client that keeps its events, super and people properties in memory and sends nothing. Feature flags load from
// <mixpanel.baseUrl>/flags (the system property; the options' own host is not called); without it they never load.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
    private static final String TAG = "MixpanelAPI";
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final MixpanelOptions options;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<>();
    private final People people = new People();
    private final Flags flags = new Flags();
    private String anonymousId = UUID.randomUUID().toString();
    private String distinctId = anonymousId;
    private boolean optedOut;
    private boolean logging;

    private MixpanelAPI(boolean optOutTrackingDefault, MixpanelOptions options) {
        this.options = options;
        this.optedOut = optOutTrackingDefault;
        if (options != null && options.areFeatureFlagsEnabled()) flags.loadFlags(success -> { });
    }

    /** One instance per token, created with the first call's options. */
    public static MixpanelAPI getInstance(Context context, String token, boolean optOutTrackingDefault, MixpanelOptions options) {
        synchronized (instances) {
            MixpanelAPI instance = instances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(optOutTrackingDefault, options);
                instances.put(token, instance);
            }
            return instance;
        }
    }

    public void setEnableLogging(boolean enable) {
        logging = enable;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (optedOut) return;
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            JSONObject merged = new JSONObject(superProperties.toString());
            if (properties != null) copy(properties, merged);
            // Only super properties, the given properties and distinct_id go into the event,
            // unlike the library, which also adds the token, the event time and its automatic
            // properties.
            merged.put("distinct_id", distinctId);
            event.put("properties", merged);
        } catch (JSONException e) {
            Log.w(TAG, "event not tracked", e);
            return;
        }
        queue.add(event);
        if (logging) Log.d(TAG, "track " + event);
    }

    /** Sends the queued events; with no collector here they are dropped. */
    public synchronized void flush() {
        if (logging) Log.d(TAG, "flush " + queue.size() + " events to " + options.getServerURL());
        queue.clear();
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties != null) copy(properties, superProperties);
    }

    public synchronized void identify(String id) {
        // Only the distinct id is replaced, and a null id is stored as is, unlike the library,
        // which rejects null and sends an $identify event linking the anonymous id when the id
        // changes.
        distinctId = id;
    }

    public synchronized String getAnonymousId() {
        return anonymousId;
    }

    /** Forgets the user: a new anonymous id, no super or people properties. */
    public synchronized void reset() {
        anonymousId = UUID.randomUUID().toString();
        distinctId = anonymousId;
        Iterator<String> keys = superProperties.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
        people.properties.clear();
        queue.clear();
    }

    public synchronized void optOutTracking() {
        optedOut = true;
        queue.clear();
    }

    public synchronized void optInTracking() {
        optedOut = false;
    }

    public People getPeople() {
        return people;
    }

    public Flags getFlags() {
        return flags;
    }

    private static void copy(JSONObject from, JSONObject to) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.get(key));
            } catch (JSONException ignored) {
                // a key just read from a JSONObject always has a value
            }
        }
    }

    public class People {
        private final Map<String, Object> properties = new HashMap<>();

        public void set(String propertyName, Object value) {
            synchronized (MixpanelAPI.this) {
                // Profile properties only stay in this map, unlike the library, which queues each
                // set as a profile update to send.
                if (!optedOut) properties.put(propertyName, value);
            }
        }

        public void unset(String propertyName) {
            synchronized (MixpanelAPI.this) {
                properties.remove(propertyName);
            }
        }
    }

    /** Feature flags of the flag service; until a load succeeds, flags are not ready and each lookup gives its fallback. */
    public class Flags {
        public static final String BASE_URL_PROPERTY = "mixpanel.baseUrl";
        private volatile Map<String, MixpanelFlagVariant> variants;

        public boolean areFlagsReady() {
            return variants != null;
        }

        public MixpanelFlagVariant getVariantSync(String name, MixpanelFlagVariant fallback) {
            Map<String, MixpanelFlagVariant> loaded = variants;
            return loaded != null && loaded.containsKey(name) ? loaded.get(name) : fallback;
        }

        public Object getVariantValueSync(String name, Object fallbackValue) {
            return getVariantSync(name, new MixpanelFlagVariant(fallbackValue)).value;
        }

        public Map<String, MixpanelFlagVariant> getAllVariantsSync() {
            Map<String, MixpanelFlagVariant> loaded = variants;
            return loaded != null ? loaded : Collections.emptyMap();
        }

        public interface FlagsLoadCallback {
            void onComplete(boolean success);
        }

        /**
         * Loads {"flags": {name: {"variant_key", "variant_value"}}} for the current distinct id on a background
         * thread; a failed load keeps the flags loaded before.
         */
        public void loadFlags(FlagsLoadCallback onComplete) {
            String base = System.getProperty(BASE_URL_PROPERTY);
            if (base == null) {
                onComplete.onComplete(false);
                return;
            }
            new Thread(() -> {
                boolean success = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/flags?distinct_id=" + distinctId).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("flags");
                        Map<String, MixpanelFlagVariant> loaded = new HashMap<>();
                        for (Iterator<String> names = body.keys(); names.hasNext(); ) {
                            String name = names.next();
                            JSONObject variant = body.getJSONObject(name);
                            loaded.put(name, new MixpanelFlagVariant(variant.optString("variant_key"), variant.opt("variant_value")));
                        }
                        variants = loaded;
                        success = true;
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.w(TAG, "flags not loaded", e);
                }
                onComplete.onComplete(success);
            }, "mixpanel-flags").start();
        }
    }
}
