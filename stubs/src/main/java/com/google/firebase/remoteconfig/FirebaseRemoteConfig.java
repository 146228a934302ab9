// Stand-in for Firebase Remote Config (firebase-config, not served): fetches a template from the URL in the system property firebase.remoteconfig.url and activates it.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Values come from a Remote Config template served over HTTP: either the REST form
 * {"entries": {"key": "value"}} or a flat JSON object. The template's URL is configuration
 * (system property {@value #TEMPLATE_URL_PROPERTY}); with none set, a fetch fails and the active
 * values stay as they are.
 */
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final String TEMPLATE_URL_PROPERTY = "firebase.remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> fetched;
    private volatile long lastFetchMs;
    /**
     * Fetched and active values live only in memory and start empty in each process, unlike the
     * library, which stores fetched and activated configs on disk.
     */
    private volatile Map<String, String> active = Collections.emptyMap();

    /**
     * No FirebaseApp is needed here, unlike the library, whose getInstance goes through the
     * default FirebaseApp and throws IllegalStateException when it has not been initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            this.settings = settings;
            return null;
        });
    }

    /** Fetches (unless the last fetch is younger than the minimum interval) and activates; true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            long intervalMs = settings.getMinimumFetchIntervalInSeconds() * 1000L;
            if (fetched == null || System.currentTimeMillis() - lastFetchMs >= intervalMs) {
                fetched = fetchTemplate();
                lastFetchMs = System.currentTimeMillis();
            }
            boolean changed = !fetched.equals(active);
            active = fetched;
            return changed;
        });
    }

    /**
     * Only activated values are returned, each marked REMOTE, unlike the library, whose getAll
     * also merges in-app defaults and marks them DEFAULT.
     */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : active.entrySet()) {
            all.put(entry.getKey(), new Value(entry.getValue(), VALUE_SOURCE_REMOTE));
        }
        return all;
    }

    private Map<String, String> fetchTemplate() throws IOException {
        String url = System.getProperty(TEMPLATE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            throw new IOException("Remote Config: no template URL configured (" + TEMPLATE_URL_PROPERTY + ")");
        }
        int timeoutMs = (int) Math.min(Integer.MAX_VALUE, settings.getFetchTimeoutInSeconds() * 1000L);
        HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config fetch failed: HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return parseTemplate(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (org.json.JSONException e) {
            throw new IOException("Remote Config template is not JSON", e);
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> parseTemplate(String body) throws org.json.JSONException {
        JSONObject json = new JSONObject(body);
        JSONObject entries = json.optJSONObject("entries");
        if (entries == null) {
            entries = json;
        }
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = entries.get(key);
            values.put(key, value == JSONObject.NULL ? "" : String.valueOf(value));
        }
        return Collections.unmodifiableMap(values);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
        private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

        private final String text;
        private final int source;

        Value(String text, int source) {
            this.text = text;
            this.source = source;
        }

        @Override
        public String asString() {
            return text;
        }

        @Override
        public boolean asBoolean() {
            String trimmed = text.trim();
            if (TRUE.matcher(trimmed).matches()) return true;
            if (FALSE.matcher(trimmed).matches()) return false;
            throw new IllegalArgumentException(String.format(Locale.ROOT, "[Value: %s] cannot be converted to a boolean.", text));
        }

        @Override
        public long asLong() {
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(String.format(Locale.ROOT, "[Value: %s] cannot be converted to a long.", text), e);
            }
        }

        @Override
        public double asDouble() {
            try {
                return Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(String.format(Locale.ROOT, "[Value: %s] cannot be converted to a double.", text), e);
            }
        }

        @Override
        public int getSource() {
            return source;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
