// Stand-in for the bot manager's sensor-data builder (com.lormeto.cyfsecurity, private SDK): its native collector is absent, so it builds no sensor data.
package com.lormeto.cyfsecurity;

public final class SensorDataBuilder {
    /** Set by the init providers when the native library could not be loaded. */
    public static volatile boolean isLoadLibraryFailure;

    private static SensorDataBuilder instance;

    private volatile boolean initialized;

    private SensorDataBuilder() {
    }

    public static synchronized SensorDataBuilder getInstance() {
        if (instance == null) {
            instance = new SensorDataBuilder();
        }
        return instance;
    }

    /** Called once the native library is loaded. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized && !isLoadLibraryFailure;
    }

    /** The sensor data comes from the native collector; without it there is none (empty string). */
    public String buildSensorData() {
        return "";
    }
}
