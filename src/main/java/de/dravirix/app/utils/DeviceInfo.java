/*
 * Reads device facts on every call from the application context's resources and configuration and
 * from the Build and Environment constants, caching nothing, so the values follow configuration
 * changes. setScreenBrightness is the only method with a side effect: it changes an activity
 * window and returns a Disposable that undoes the change.
 */
package de.dravirix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.disposables.Disposable;

/** Facts about the device: screen size and orientation, storage, emulator. */
@Singleton
public class DeviceInfo {

    private static final int TABLET_MIN_WIDTH_DP = 600;

    private final Context appContext;

    @Inject
    public DeviceInfo(Context appContext) {
        this.appContext = appContext;
    }

    private DisplayMetrics metrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public boolean isTablet() {
        // smallestScreenWidthDp does not change with rotation, so a device whose shorter side is
        // at least 600 dp counts as a tablet in both orientations.
        return appContext.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public boolean isLandscape() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The screen width in dp. */
    public int getWidth() {
        // Pixels divided by density, then rounded: 1080 px at density 2.625 gives 411.4, so 411
        // dp.
        return Math.round(metrics().widthPixels / metrics().density);
    }

    public int getWidthInPx() {
        return metrics().widthPixels;
    }

    public boolean hasStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's folder below the external storage root (where old versions kept the database). */
    public String getAppStorageBasePath() {
        // A relative path only; callers must put the external storage root in front of it.
        return "/Android/data/" + appContext.getPackageName();
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * Shows the activity at full brightness (e.g. for a barcode); disposing restores the
     * brightness it had.
     */
    public Disposable setScreenBrightness(String tag, Context context) {
        // Only an activity has a window to change; any other context gets an empty Disposable, so
        // disposing it does nothing.
        if (!(context instanceof Activity)) {
            return Disposable.empty();
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The old value is captured before the change so the disposer can restore it.
        float previous = params.screenBrightness;
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        // The changed params take effect only once they are set back on the window.
        window.setAttributes(params);
        return Disposable.fromAction(() -> {
            WindowManager.LayoutParams restore = window.getAttributes();
            restore.screenBrightness = previous;
            window.setAttributes(restore);
        });
    }

    public String getDeviceFingerPrint() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.FINGERPRINT + ")";
    }
}
