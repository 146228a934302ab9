/*
 * Answers install questions from the app's own package info and moves a file by copying it in 8 KB
 * chunks and then deleting the source. isDBinApp looks for the database file, named by a string
 * resource, in the app's files directory.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.R;

/** Install facts of the app and the file copy used to move the old database into the app. */
@Singleton
public class AndroidDeviceUtils {

    private static final String TAG = "AndroidDeviceUtils";

    private final Context appContext;

    @Inject
    public AndroidDeviceUtils(Context appContext) {
        this.appContext = appContext;
    }

    /** Whether the database file is already in the app's own files. */
    public boolean isDBinApp() {
        return new File(appContext.getFilesDir(), appContext.getString(R.string.app_db_name)).exists();
    }

    /**
     * Null when the package manager cannot find the app's own package; both install checks below
     * treat that as a first install.
     */
    private PackageInfo packageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isFirstInstall() {
        PackageInfo info = packageInfo();
        // A package that was never updated has equal first-install and last-update times; with the
        // null case counted as first install, isFirstInstall and isInstallFromUpdate always return
        // opposite answers.
        return info == null || info.firstInstallTime == info.lastUpdateTime;
    }

    public boolean isInstallFromUpdate() {
        PackageInfo info = packageInfo();
        return info != null && info.firstInstallTime != info.lastUpdateTime;
    }

    /** Copies the file and deletes the source; false when the copy failed. */
    public boolean copyFileAndDelete(String source, String destination) {
        File from = new File(source);
        if (!from.exists()) {
            return false;
        }
        File to = new File(destination);
        File parent = to.getParentFile();
        // Missing parent folders are created first; if that fails, no copy is tried and the source
        // stays untouched.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy " + source, e);
            return false;
        }
        // A failed delete only logs a warning: the copy already succeeded, so true is still
        // returned and the source stays behind.
        if (!from.delete()) {
            Log.w(TAG, "could not delete " + source);
        }
        return true;
    }
}
