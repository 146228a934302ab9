package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsCancelOfferDialog {
    /**
     * Renders CancelOfferDialog with no-op callbacks, so dismiss and confirm do nothing.
     */
    internal val cancelOfferDialogContent: @Composable (() -> Unit) = {
        CancelOfferDialog(
            onDismiss = {},
            onConfirm = {},
        )
    }

    /**
     * Wraps cancelOfferDialogContent in a Surface so the dialog gets themed background and content colours.
     */
    internal val cancelOfferDialogPreview: @Composable (() -> Unit) = {
        Surface {
            cancelOfferDialogContent()
        }
    }
}
