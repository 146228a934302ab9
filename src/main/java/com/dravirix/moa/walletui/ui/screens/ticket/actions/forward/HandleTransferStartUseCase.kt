package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/** Only an open transfer window leads to the forward screen; before or after it the info is shown. */
class HandleTransferStartUseCase {
    fun run(transferStartState: TicketCTA.Transfer.TransferStart.State): TransferStartResult =
        when (transferStartState) {
            is TicketCTA.Transfer.TransferStart.State.ActiveWindow -> TransferStartResult.NavigateToTransferScreen
            is TicketCTA.Transfer.TransferStart.State.PendingActivation,
            is TicketCTA.Transfer.TransferStart.State.ExpiredWindow -> TransferStartResult.ShowDialogWithForwardingInfo
        }
}
