/*
 * Shows a platform Dialog whose body is BaseDialogView filled with localized texts. The confirm
 * action sends an intent to the system notification settings for this app's package and then
 * dismisses.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

/**
 * Explains why the app asks for notifications. The action opens the app's notification settings;
 * either button, like back, ends in onDismissRequest.
 */
@Composable
fun PushPermissionDialog(onDismissRequest: () -> Unit) {
    // Read here during composition, because composition locals can't be read inside the click
    // lambda, which captures this value instead.
    val context = LocalContext.current
    Dialog(onDismissRequest = onDismissRequest) {
        // Settings are started before onDismissRequest, so the caller can remove the dialog while
        // the settings screen opens; FLAG_ACTIVITY_NEW_TASK lets the start work from whatever
        // Context LocalContext provides.
        BaseDialogView(
            headline = rememberLocalizedTextRes(WalletTextRes.push_permission_request_dialog_title),
            description = rememberLocalizedTextRes(WalletTextRes.push_permission_request_dialog_description),
            confirmButtonText = rememberLocalizedTextRes(WalletTextRes.push_permission_request_dialog_action_button),
            onConfirm = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                onDismissRequest()
            },
            dismissButtonText = rememberLocalizedTextRes(WalletTextRes.push_permission_request_dialog_close_button),
            onDismiss = onDismissRequest,
        )
    }
}
