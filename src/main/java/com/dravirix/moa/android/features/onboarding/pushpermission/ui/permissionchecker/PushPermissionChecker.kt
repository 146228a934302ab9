package com.dravirix.moa.android.features.onboarding.pushpermission.ui.permissionchecker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Android 13 and later ask the user for POST_NOTIFICATIONS; earlier versions allow notifications
 * without a runtime permission.
 */
class PushPermissionChecker(private val context: Context) {

    val isPermissionRequired: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    val isPermissionGranted: Boolean
        get() = !isPermissionRequired ||
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
