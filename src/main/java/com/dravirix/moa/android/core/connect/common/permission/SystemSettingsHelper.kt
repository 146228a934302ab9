package com.dravirix.moa.android.core.connect.common.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents that open the system settings pages the app sends the user to.
 */
object SystemSettingsHelper {
    /** The app's notification settings. */
    fun getAppNotificationSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

    /** The app's own details page in the system settings. */
    fun getAppSystemSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    /** The device's location settings. */
    @Suppress("UNUSED_PARAMETER")
    fun getLocationSettingsIntent(context: Context): Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
}
