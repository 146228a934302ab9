/*
 * Handles the transfer-start action. It reads the transfer CTA state from the ticket action and
 * lets the transfer-start use case decide the outcome. It then either triggers navigation to the
 * forward screen or opens the ticket options bottom sheet on its transfer option.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartResult
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

internal class TransferStartNavigation(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData
) {
    suspend operator fun invoke() {
        // The cast requires `ticketAction` to be `TicketCTA.Transfer.TransferStart`; any other CTA
        // throws `ClassCastException` here.
        val transferCtaState = (ticketActionData.ticketAction as TicketCTA.Transfer.TransferStart).state
        val transferState = viewModel.handleTransferStartUseCase.run(transferCtaState)

        return when (transferState) {
            is TransferStartResult.NavigateToTransferScreen -> {
                // isResellTicketFlow is left at its default
                val navArgs = ForwardTicketNavArgs(
                    tdlEventId = viewModel.navArgs.tdlEventId,
                    tdlTicketId = ticketActionData.tdlTicketId
                )
                // The forward-screen args go into the UI state as a triggered event, which the UI
                // reacts to.
                viewModel._uiState.update {
                    it.copy(
                        onShowForwardTicketScreen = triggered(navArgs)
                    )
                }
            }

            is TransferStartResult.ShowDialogWithForwardingInfo -> {
                // Rather than navigating, this shows the ticket options sheet for this ticket,
                // keyed to `TRANSFER`.
                viewModel.showTicketOptionsBottomSheet(
                    ticketActionData.tdlTicketId,
                    TicketOptionKey.TRANSFER
                )
            }
        }
    }
}
