/*
 * Turns the start state of a transfer call-to-action into a UI event. A use case decides the
 * outcome from that state. The navigation branch stores the forward-screen arguments in the screen
 * state. The info branch maps the same start state and the event's time zone into an optional
 * snackbar text.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartResult

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

// A transfer start either opens the forward screen or shows an info text about when forwarding is possible.
private suspend fun EventDetailScreenViewModel.handleTransferStart(
    ticketCTA: TicketCTA,
    tdlTicketId: String?,
    tdlEventId: String?,
) {
    val transferStartResult: TransferStartResult =
        this.handleTransferStartUseCase.run(
            transferStartState = (ticketCTA as TicketCTA.Transfer.TransferStart).state,
        )
    when (transferStartResult) {
        is TransferStartResult.NavigateToTransferScreen -> {
            // The given ticket is preselected on the forward screen, and this path requires both
            // ids to be non-null.
            val navArgs: ForwardTicketNavArgs =
                ForwardTicketNavArgs(
                    preselectedTicket = tdlTicketId!!,
                    tdlEventId = tdlEventId!!,
                )
            this._uiState.update { state: EventDetailScreenState ->
                state.copy(
                    navigateEventForwardTicket = triggered(navArgs),
                )
            }
        }
        is TransferStartResult.ShowDialogWithForwardingInfo -> {
            // Loads the event when the current state has no time zone for it.
            val eventZone: String? =
                this.uiState.value.event?.timeZone?.id
                    ?: this.liveEventService.getLiveEvent(this.navArgs.tdlEventId)?.timeZone?.id
            val infoText: String? =
                this.transferStartInfoTextMapper.map(
                    transferStartState = (ticketCTA as TicketCTA.Transfer.TransferStart).state,
                    eventZone = eventZone,
                )
            // A null text from the mapper means nothing is shown and the state stays unchanged.
            if (infoText != null) {
                this._uiState.update { state: EventDetailScreenState ->
                    state.copy(
                        snackbarMessage = triggered(infoText),
                    )
                }
            }
        }
    }
}
