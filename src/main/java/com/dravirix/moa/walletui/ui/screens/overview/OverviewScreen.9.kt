package com.dravirix.moa.walletui.ui.screens.overview

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.ui.screens.dialog.PushPermissionDialog
import com.dravirix.moa.walletui.ui.utils.Log

// Asks for the push notification permission and shows the custom dialog
// when the system request cannot be made.
@Composable
internal fun CheckPushPermission(
    ask4PushRights: Boolean,
    doUpdatePushToken: (Boolean) -> Unit,
    onAsk4PushRightsConsumed: () -> Unit,
    onUpdatePushPermissionRequested: () -> Unit,
    onPushPermissionDialogClosed: () -> Unit,
) {
    // to check and ask for push notification permission
    val showCustomPushPermissionDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val activity = context.getActivity()

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            Log.d("OverviewScreen", "rememberLauncherForActivityResult, permission isGranted : $isGranted")
            doUpdatePushToken.invoke(isGranted)
            onAsk4PushRightsConsumed.invoke()
        },
    )

    // Keyed on ask4PushRights, so this reruns only when the flag changes. Each path below must
    // call onAsk4PushRightsConsumed, or a later request will not fire again.
    LaunchedEffect(ask4PushRights) {
        // With no activity nothing is asked and the flag stays unconsumed.
        if (ask4PushRights && activity != null) {
            // Below API 33 there is no runtime POST_NOTIFICATIONS permission, so it counts as
            // granted.
            var permissionGranted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            }
            Log.d("OverviewScreen", "ask4PushRights true, Build ${Build.VERSION.SDK_INT} >= 33, permissionGranted : $permissionGranted")
            if (permissionGranted) {
                // Already granted: the flag is consumed without calling doUpdatePushToken.
                onAsk4PushRightsConsumed.invoke()
            } else {
                // ok, we may ask for push permission, when not granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // True after an earlier denial; the custom dialog is shown instead of the
                    // system prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                        showCustomPushPermissionDialog.value = true
                    } else {
                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    // show custom permission dialog, so user may customize push
                    // permission settings in app settings
                    showCustomPushPermissionDialog.value = true
                }
                // Called once the dialog or the system request has started, before any result
                // arrives.
                onUpdatePushPermissionRequested.invoke()
            }
        }
    }

    // Dismissing the dialog consumes the flag but never calls doUpdatePushToken.
    if (showCustomPushPermissionDialog.value) {
        PushPermissionDialog(
            onDismissRequest = {
                showCustomPushPermissionDialog.value = false
                onAsk4PushRightsConsumed.invoke()
                onPushPermissionDialogClosed.invoke()
            },
        )
    }
}
