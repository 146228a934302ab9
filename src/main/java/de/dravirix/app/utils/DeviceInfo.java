package de.dravirix.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import javax.inject.Inject;
import javax.inject.Singleton;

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
        return appContext.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public boolean isLandscape() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The screen width in dp. */
    public int getWidth() {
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
        return "/Android/data/" + appContext.getPackageName();
    }

    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || "robolectric".equals(Build.FINGERPRINT);
    }

    public String getDeviceFingerPrint() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.FINGERPRINT + ")";
    }
}
