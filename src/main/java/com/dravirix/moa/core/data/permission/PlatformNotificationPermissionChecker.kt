/*
 * Decides whether notifications may be shown, depending on the OS level and the app flavor. From
 * Android 13 (TIRAMISU) on, it asks the system for the POST_NOTIFICATIONS runtime permission.
 * Below that level, there is no such runtime permission, so the answer is true. The exception is a
 * flavor containing "ticketone", where a stored preference flag decides instead.
 */
package com.dravirix.moa.core.data.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.dravirix.moa.core.api.appflavor.AndroidAppFlavorProvider
import splitties.init.appCtx

class PlatformNotificationPermissionChecker : NotificationPermissionChecker {

  override suspend fun isGranted(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      // This is a substring match on the flavor name. A null flavor makes the comparison false,
      // which leads to true.
      if (AndroidAppFlavorProvider.appFlavor?.contains(FLAVOR_TICKET_ONE) == true) {
        val name = "${appCtx.packageName}.${SHARED_PREFERENCES_FILENAME}"
        // A missing key defaults to true, so the permission counts as granted until something
        // writes false under that key.
        appCtx.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(SP_KEY_TICKET_ONE_PUSH_PERMISSION_REQUESTED, true)
      } else {
        true
      }
    } else {
      appCtx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
  }

  private companion object {
    const val SHARED_PREFERENCES_FILENAME = "SharedPreferencesService"
    const val FLAVOR_TICKET_ONE = "ticketone"
    const val SP_KEY_TICKET_ONE_PUSH_PERMISSION_REQUESTED = "ticketone_push_consent_requested"
  }
}
