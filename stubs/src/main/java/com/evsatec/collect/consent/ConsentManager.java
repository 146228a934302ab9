// Stand-in for the Evsatec collect SDK (vendor, not served): loads, stores and publishes the user's consent.
package com.evsatec.collect.consent;

import android.content.SharedPreferences;

import com.evsatec.collect.CollectOptions;
import com.evsatec.collect.Options;
import com.evsatec.collect.internal.SessionState;
import com.evsatec.collect.preferences.PreferenceStore;
import com.evsatec.collect.utils.CollectorUtils;
import com.evsatec.collect.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Events: "consent_set" (ConsentSettings) once the consent state is known or changes,
 * "ask_consent" when the app has to ask the user, "on_consent_persist" (ConsentSettings) to store
 * a new consent.
 */
public class ConsentManager {
    public final ConsentEvents events = new ConsentEvents();
    public ConsentSettings settings = new ConsentSettings();
    public Map<String, Object> brandConsent = new HashMap<>();
    public Map<String, Object> consentMap = new HashMap<>();
    public volatile boolean askShown;

    private final PreferenceStore store;
    private final SharedPreferences appPreferences;
    private final SessionState sessionState;

    public ConsentManager(PreferenceStore store, SharedPreferences appPreferences, SessionState sessionState) {
        this.store = store;
        this.appPreferences = appPreferences;
        this.sessionState = sessionState;
        events.<ConsentSettings>subscribe("on_consent_persist", this::persist);
    }

    private static Options options() {
        return CollectOptions.getInstance().getOptions();
    }

    /** Without useConsent, tracking needs no consent; with checkForCMP, the IAB TCF purpose 1 decides. */
    public void load() {
        Options options = options();
        String brand = store.getString("brand_consent_data", null);
        if (brand != null) {
            brandConsent = CollectorUtils.getGson().fromJson(brand, HashMap.class);
        }
        if (!options.useConsent) {
            settings = new ConsentSettings();
            settings.track = true;
            settings.trackConsent = true;
            settings.identifyConsent = true;
            events.publish("consent_set", settings);
            return;
        }
        if (options.checkForCMP) {
            String purposes = appPreferences.getString("IABTCF_PurposeConsents", null);
            if (purposes != null && !purposes.isEmpty()) {
                Map<String, Object> consent = new HashMap<>();
                consent.put("track", purposes.charAt(0) == '1');
                consent.put("identify", purposes.charAt(0) == '1');
                persist(fromMap(consent, new ConsentSettings()));
                return;
            }
        }
        String stored = store.getString("consent_data", null);
        if (stored != null) {
            consentMap = CollectorUtils.getGson().fromJson(stored, HashMap.class);
            settings = fromMap(consentMap, new ConsentSettings());
            events.publish("consent_set", settings);
        } else {
            askShown = true;
            events.publish("ask_consent", null);
        }
    }

    public boolean isEnabled(String key) {
        if (!options().useConsent) {
            return true;
        }
        switch (key) {
            case "track":
                return Boolean.TRUE.equals(settings.trackConsent);
            case "identify":
                return Boolean.TRUE.equals(settings.identifyConsent);
            default:
                Object brand = brandConsent.get(key);
                return Boolean.TRUE.equals(brand);
        }
    }

    /** Reads "track" and "identify" from the map into settings and marks the consent as known. */
    public static ConsentSettings fromMap(Map<String, Object> consent, ConsentSettings settings) {
        settings.trackConsent = asBoolean(consent.get("track"));
        settings.identifyConsent = asBoolean(consent.get("identify"));
        settings.track = true;
        return settings;
    }

    private static Boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.valueOf((String) value);
        }
        return value == null ? null : Boolean.FALSE;
    }

    private void persist(ConsentSettings newSettings) {
        Map<String, Object> consent = new HashMap<>();
        consent.put("track", newSettings.trackConsent);
        consent.put("identify", newSettings.identifyConsent);
        store.preferences.edit().putString("consent_data", CollectorUtils.getGson().toJson(consent)).commit();
        consentMap = consent;
        settings = newSettings;
        Logger.log("consent stored: " + consent + " (session " + sessionState.sessionId + ")");
        events.publish("consent_set", settings);
    }
}
