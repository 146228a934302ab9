/*
 * Shows an error message in a modal dialog: ErrorDialog logs the given text and hosts
 * ErrorDialogContent inside a Compose Dialog, and the content fills the shared base dialog with a
 * localized headline, the description as passed in and an OK button. Both the OK button and
 * dismissing the dialog call the same onDismissRequest, so the caller closes the dialog in one
 * place.
 */
package com.dravirix.moa.walletui.ui.screens.dialog.error

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.window.Dialog

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.dialog.BaseDialogView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.Log

@Composable
fun ErrorDialog(errorDescription: String, onDismissRequest: () -> Unit) {
    // The full description goes to the debug log each time this composable is recomposed, not only
    // when the dialog first appears.
    Log.d("ErrorDialog", "error dialog invoked, errorDescription: $errorDescription")

    Dialog(onDismissRequest = onDismissRequest) {
        ErrorDialogContent(errorDescription, onDismissRequest)
    }
}

@Composable
internal fun ErrorDialogContent(errorDescription: String, onDismissRequest: () -> Unit) {
    BaseDialogView(
        headline = rememberLocalizedTextRes(WalletTextRes.alert_info_headline),
        description = errorDescription,
        confirmButtonText = rememberLocalizedTextRes(WalletTextRes.button_ok),
        onConfirm = onDismissRequest,
        icon = Icons.Default.Warning,
        iconColor = localAppColorScheme.current.error,
    )
}

@PreviewLightDark
@Composable
private fun Preview_ErrorDialogContent() {
    DynamicWalletAppTheme {
        val description = rememberLocalizedTextRes(WalletTextRes.error_unknown)
        ErrorDialogContent(description) {}
    }
}
