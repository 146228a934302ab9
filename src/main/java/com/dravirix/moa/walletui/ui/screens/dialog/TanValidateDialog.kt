/*
 * Shows a modal dialog that asks the user to confirm a TAN check for the given phone number. It
 * resolves its localized texts inside the dialog and passes them, with both callbacks, to
 * BaseDialogView, which draws the layout.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

@Composable
fun TanValidateDialog(
    phoneNumber: String,
    onActionButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        val headline = rememberLocalizedTextRes(WalletTextRes.tanvalidation_hint_headline)
        // phoneNumber is the only format argument for the hint text, so it appears inside the
        // localized sentence.
        val text = rememberLocalizedTextRes(WalletTextRes.tanvalidation_hint_text, listOf(phoneNumber))
        val actionButtonText = rememberLocalizedTextRes(WalletTextRes.tan_ok_button)
        val dismissButtonText = rememberLocalizedTextRes(WalletTextRes.tan_cancel_button)

        BaseDialogView(
            headline = headline,
            description = text,
            dismissButtonText = dismissButtonText,
            confirmButtonText = actionButtonText,
            confirmButtonColor = LocalAppColorScheme.current.tint,
            onConfirm = { onActionButtonClicked() },
            onDismiss = { onDismissRequest() }
        )
    }
}

@Preview
@Composable
fun TanValidateDialogPreview() {
    // Renders the dialog inside DynamicWalletAppTheme with its flag true and no-op callbacks.
    DynamicWalletAppTheme(true) {
        TanValidateDialog(
            phoneNumber = "123456789",
            onActionButtonClicked = {},
            onDismissRequest = {}
        )
    }
}
