// Stand-in for the Evsatec collect SDK (vendor, not served): the SDK's logcat logger, switched on by the logging option.
package com.evsatec.collect.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "EvsatecCollect";

    public static volatile boolean enabled;

    private Logger() {
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /** Errors are written whether or not logging is on. */
    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
