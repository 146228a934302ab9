// Stand-in for the Evsatec collect SDK (vendor, not served): the SDK's own shared preferences.
package com.evsatec.collect.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /** The store of the SDK instance created last. */
    public static PreferenceStore storage;

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("evsatec_collect", Context.MODE_PRIVATE);
        storage = this;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
