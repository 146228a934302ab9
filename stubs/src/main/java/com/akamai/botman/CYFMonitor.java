// Stand-in for the Akamai Bot Manager SDK (com.akamai.botman, private SDK): keeps its settings; sensor data comes from SensorDataBuilder.
package com.akamai.botman;

import android.app.Application;
import android.util.Log;

import com.lormeto.cyfsecurity.SensorDataBuilder;

public final class CYFMonitor {
    private static final String TAG = "CYFMonitor";

    private static volatile int logLevel = Log.WARN;
    private static volatile Application application;
    private static volatile String baseUrl;

    private CYFMonitor() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void initializeSDK(Application app, String url) {
        if (app == null) {
            throw new IllegalArgumentException("application is null");
        }
        application = app;
        baseUrl = url;
        if (logLevel <= Log.INFO) {
            Log.i(TAG, "initialized for " + url + (SensorDataBuilder.isLoadLibraryFailure ? " (no native collector)" : ""));
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The sensor data for the protection header; empty before initializeSDK. */
    public static String getSensorData() {
        if (application == null) {
            return "";
        }
        return SensorDataBuilder.getInstance().buildSensorData();
    }
}
