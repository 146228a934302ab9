/*
 * Defines a modal yes/no dialog that asks the user to confirm leaving a screen, plus light and
 * dark previews of it. The caller supplies the question text and both callbacks. The headline and
 * button labels come from localized wallet text resources.
 */
package com.dravirix.moa.walletui.ui.screens.webview.screens.dialog

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.dialog.BaseDialogView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

/**
 * A tap outside the dialog or a back press calls onDismiss, the same callback as the No button,
 * and the dialog stays on screen until the caller stops composing it.
 */
@Composable
internal fun ExitConfirmationDialog(
    description: String,
    onConfirmExit: () -> Unit,
    onDismiss: () -> Unit
) = Dialog(onDismissRequest = onDismiss) {
    BaseDialogView(
        headline = rememberLocalizedTextRes(WalletTextRes.wallet_alert_warning_title),
        description = description,
        dismissButtonText = rememberLocalizedTextRes(WalletTextRes.wallet_button_no),
        onDismiss = onDismiss,
        onConfirm = onConfirmExit,
        confirmButtonText = rememberLocalizedTextRes(WalletTextRes.wallet_button_yes)
    )
}

/**
 * The previews pass no-op callbacks and a sample question, so they show only the layout.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewExitConfirmationDialogLight() {
    DynamicWalletAppTheme(false) {
        ExitConfirmationDialog(
            description = "Are you sure you want to exit this page?",
            onConfirmExit = {},
            onDismiss = {}
        )
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewExitConfirmationDialogDark() {
    DynamicWalletAppTheme(false) {
        ExitConfirmationDialog(
            description = "Are you sure you want to exit this page?",
            onConfirmExit = {},
            onDismiss = {}
        )
    }
}
