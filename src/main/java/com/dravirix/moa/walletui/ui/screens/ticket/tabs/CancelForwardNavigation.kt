/*
 * Requests navigation to the cancel-forward screen by building its nav args from the ticket id and
 * the screen's event id, then placing them in the UI state as a one-shot event.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

internal class CancelForwardNavigation(
    private val ticketActionData: TicketActionData,
    private val viewModel: TicketTabScreenViewModel
) {
    suspend operator fun invoke() {
        val navArgs = CancelForwardTicketNavArgs(
            tdlTicketId = ticketActionData.tdlTicketId,
            tdlEventId = viewModel.navArgs.tdlEventId
        )
        // `update` applies the copy atomically, so every other UI state field keeps its current
        // value.
        viewModel._uiState.update {
            it.copy(
                stateEventCancelForwardTicketNavArgs = triggered(navArgs)
            )
        }
    }
}
