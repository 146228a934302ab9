// Stand-in for the Evsatec collect SDK (vendor, not served): the user's identities, the SDK's own id (ZI) and the ad id, kept in preferences.
package com.evsatec.collect;

import android.content.Context;

import com.evsatec.collect.preferences.PreferenceStore;
import com.evsatec.collect.utils.CollectorUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IdentityProvider {
    private static final String KEY_IDENTITIES = "user_identities";
    private static final String KEY_ZI = "zi";

    private final PreferenceStore store;
    private final Context context;
    private HashMap<String, Object> identities = new HashMap<>();
    private String zi;
    private String adId;
    private volatile Map<String, Object> payload = Collections.emptyMap();

    public IdentityProvider(PreferenceStore store, Context context) {
        this.store = store;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public synchronized void loadFromStorage() {
        String stored = store.getString(KEY_IDENTITIES, null);
        identities = stored == null ? new HashMap<>() : CollectorUtils.getGson().fromJson(stored, HashMap.class);
        zi = store.getString(KEY_ZI, null);
        if (zi == null) {
            resetZI();
        }
    }

    /** The "user" part of every event: identities, ZI, ad id and the app's package. */
    public synchronized void preparePayloads() {
        Map<String, Object> user = new HashMap<>(identities);
        if (zi != null) user.put("zi", zi);
        if (adId != null) user.put("adid", adId);
        user.put("app", context.getPackageName());
        payload = Collections.unmodifiableMap(user);
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public synchronized void clearAll() {
        identities = new HashMap<>();
        store.remove(KEY_IDENTITIES);
        preparePayloads();
    }

    public synchronized void setZI(String partnerZI) {
        zi = partnerZI;
        store.putString(KEY_ZI, partnerZI);
        preparePayloads();
    }

    public synchronized String getZI() {
        return zi;
    }

    /** A fresh random ZI. */
    public synchronized void resetZI() {
        setZI(UUID.randomUUID().toString());
    }

    public synchronized void setAdID(String adID) {
        adId = adID;
        preparePayloads();
    }

    public synchronized boolean checkIfIdentitiesAreNew(Map<String, Object> candidate) {
        return !identities.equals(candidate);
    }

    public synchronized boolean isUserSessionValid() {
        return !identities.isEmpty();
    }

    public synchronized void setIdentities(Map<String, Object> newIdentities) {
        identities = new HashMap<>(newIdentities);
        store.putString(KEY_IDENTITIES, CollectorUtils.getGson().toJson(identities));
        preparePayloads();
    }
}
