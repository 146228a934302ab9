/*
 * Renders a localized warning dialog with yes/no buttons only while the caller's showDialog flag
 * is true, and passes the texts and both callbacks on to BaseDialogView. It keeps no state of its
 * own, so opening and closing it is up to the caller.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.dialog.BaseDialogView

@Composable
internal fun ExitDialog(
    showDialog: Boolean,
    onConfirmExit: () -> Unit,
    onDismiss: () -> Unit
) {
    // Returning early drops the Dialog from composition, which is how the caller closes it.
    if (!showDialog) return

    Dialog(onDismissRequest = onDismiss) {
        val dialogTitle = rememberLocalizedTextRes(WalletTextRes.wallet_alert_warning_title)
        val description = rememberLocalizedTextRes(WalletTextRes.wallet_alert_warning_payout_description)
        var btnNo = rememberLocalizedTextRes(WalletTextRes.wallet_button_no)
        var btnYes = rememberLocalizedTextRes(WalletTextRes.wallet_button_yes)

        BaseDialogView(
            headline = dialogTitle,
            description = description,
            dismissButtonText = btnNo,
            onDismiss = remember(onDismiss) { { onDismiss() } },
            onConfirm = remember(onConfirmExit) { { onConfirmExit() } },
            confirmButtonText = btnYes
        )
    }
}
