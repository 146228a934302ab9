package de.dravirix.app.utils;

import android.content.Context;

import io.embrace.android.embracesdk.Embrace;
import io.embrace.android.embracesdk.Severity;

/**
 * Reports to the crash and session monitoring (Embrace): breadcrumbs, exceptions, the user id
 * and custom keys, while tracking is enabled.
 */
public final class ObservabilityUtils {

    private static final String TAG = "ObservabilityUtils";
    private static ObservabilityUtils instance;

    private volatile boolean trackingEnabled = true;
    private volatile String userIdentifier;

    private ObservabilityUtils() {
    }

    public static synchronized ObservabilityUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ObservabilityUtils();
        }
        return instance;
    }

    public void enableTracking(boolean enabled) {
        trackingEnabled = enabled;
    }

    public void log(String message) {
        Log.d(TAG, message);
        if (trackingEnabled) {
            Embrace.INSTANCE.addBreadcrumb(message);
        }
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
        if (trackingEnabled) {
            Embrace.INSTANCE.logException(throwable, Severity.ERROR, null, null);
        }
    }

    public void logMessageWithException(Log.Type type, String message) {
        Log.e(TAG, type, message);
        if (trackingEnabled) {
            Embrace.INSTANCE.logMessage("[" + type.name() + "] " + message, Severity.ERROR, null);
        }
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        setCustomerKey("user_id", userIdentifier);
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setCustomerKey(String key, String value) {
        if (trackingEnabled && value != null) {
            Embrace.INSTANCE.addSessionProperty(key, value, false);
        }
    }

    /**
     * Forgets the identifier held here. The start calls this once its section has loaded; the
     * user id session property it set stays on the session's later reports.
     */
    public void clearLog() {
        userIdentifier = null;
    }
}
