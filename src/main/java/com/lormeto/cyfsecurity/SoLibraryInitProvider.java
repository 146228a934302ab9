/*
 * Loads a native library and initializes the SensorDataBuilder singleton when the app's content
 * providers are created. It handles failure the same way as the WebView provider but does not
 * touch WebView. The static initializer sets the string fields through initStrings before onCreate
 * runs. The data methods return null, an empty type string or zero.
 */
package com.lormeto.cyfsecurity;

import helpers.StringDecoder;
import helpers.TimestampLogger;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class SoLibraryInitProvider extends ContentProvider {
  private static final String emptyString = "";

  static String logTag;
  static String timestampPrefix;
  static String libraryName;
  static String loadErrorPrefix;

  static {
    initStrings(false);
  }

  /**
   * Timestamps bracket the load and the initialization. Any failure sets isLoadLibraryFailure and
   * is logged, and nothing propagates to the caller.
   */
  private void loadNativeLibrary() {
    try {
      TimestampLogger.logTimestamp(timestampPrefix + Application.getProcessName());
      System.loadLibrary(libraryName);
      SensorDataBuilder.getInstance().initialize();
      TimestampLogger.logTimestamp(timestampPrefix + Application.getProcessName());
    } catch (UnsatisfiedLinkError | Exception e) {
      SensorDataBuilder.getInstance();
      SensorDataBuilder.isLoadLibraryFailure = true;
      Log.e(logTag, loadErrorPrefix + e.getMessage(), e);
    }
  }

  // Decodes the encoded string constants used by this provider.
  public static void initStrings(boolean switchClass) {
    // The nested call assigns the same fields that the following lines assign again, so the result
    // does not depend on the flag.
    if (switchClass) {
      initStrings(false);
    }
    logTag = StringDecoder.decode(emptyString);
    timestampPrefix = StringDecoder.decode(emptyString);
    libraryName = StringDecoder.decode(emptyString);
    loadErrorPrefix = StringDecoder.decode(emptyString);
  }

  @Override
  public boolean onCreate() {
    loadNativeLibrary();
    // This always reports success, even when the library failed to load, because loadNativeLibrary
    // catches every failure.
    return true;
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
