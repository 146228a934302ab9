// Stand-in for the vendor's timestamp logger (package helpers): writes a message with the time since boot to logcat.
package helpers;

import android.os.SystemClock;
import android.util.Log;

public final class TimestampLogger {
    private static final String TAG = "TimestampLogger";

    private TimestampLogger() {
    }

    public static void logTimestamp(String message) {
        Log.d(TAG, message + " @" + SystemClock.elapsedRealtime() + "ms");
    }
}
