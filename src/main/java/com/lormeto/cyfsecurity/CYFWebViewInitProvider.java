/*
 * Runs start-up work from a content provider's onCreate. It loads a native library and initializes
 * the shared SensorDataBuilder singleton. In any process whose name differs from the package name,
 * it also gives WebView a data directory suffix. The static initializer fills the string fields
 * through initStrings, so they are set before onCreate reads them. The data methods serve no
 * content: query and insert return null, getType returns an empty string, and update and delete
 * report zero rows.
 */
package com.lormeto.cyfsecurity;

import helpers.StringDecoder;
import helpers.TimestampLogger;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import logging.Logger;

public class CYFWebViewInitProvider extends ContentProvider {
    private static final String emptyString = "";

    static String timestampPrefix;
    static String webViewErrorPrefix;
    static String loadErrorPrefix;
    static String libraryName;
    static String logTag;

    static {
        // The static block runs when the class is initialized, before the framework can call
        // onCreate on an instance.
        initStrings(false);
    }

    // Decodes the encoded string constants used by this provider.
    public static void initStrings(boolean switchClass) {
        // With true, the fields are assigned by the nested call and then reassigned by the same
        // statements, so both arguments end with the same values.
        if (switchClass) {
            initStrings(false);
        }
        timestampPrefix = StringDecoder.decode(emptyString);
        webViewErrorPrefix = StringDecoder.decode(emptyString);
        loadErrorPrefix = StringDecoder.decode(emptyString);
        libraryName = StringDecoder.decode(emptyString);
        logTag = StringDecoder.decode(emptyString);
    }

    @Override
    public boolean onCreate() {
        try {
            TimestampLogger.logTimestamp(timestampPrefix + Application.getProcessName());
            // If loading throws, initialize and the second timestamp are skipped and control goes
            // straight to the catch block.
            System.loadLibrary(libraryName);
            SensorDataBuilder.getInstance().initialize();
            TimestampLogger.logTimestamp(timestampPrefix + Application.getProcessName());
        } catch (UnsatisfiedLinkError | Exception e) {
            SensorDataBuilder.getInstance();
            // The failure is recorded on SensorDataBuilder instead of being rethrown, so provider
            // creation and the WebView step below still run.
            SensorDataBuilder.isLoadLibraryFailure = true;
            Log.e(logTag, loadErrorPrefix + e.getMessage(), e);
        }

        // Processes other than the main one get their own WebView data directory.
        try {
            Context current_context = getContext();
            if (current_context != null) {
                String prc_name = Application.getProcessName();
                // On Android the main process is named after the package by default, so only
                // secondary processes take this branch.
                if (!current_context.getPackageName().equals(prc_name)) {
                    WebView.setDataDirectorySuffix(prc_name);
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, webViewErrorPrefix + e.getLocalizedMessage());
        }
        // Returning false reports to the framework that this provider did not load successfully.
        return false;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return emptyString;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
