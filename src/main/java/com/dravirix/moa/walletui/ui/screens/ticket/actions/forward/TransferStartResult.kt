package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

/** What a transfer start leads to: the forward screen, or a text on when forwarding is possible. */
sealed interface TransferStartResult {
    data object NavigateToTransferScreen : TransferStartResult
    data object ShowDialogWithForwardingInfo : TransferStartResult
}
