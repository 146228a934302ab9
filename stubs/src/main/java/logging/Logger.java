// Stand-in for the vendor's logger (package logging): forwards to logcat.
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
