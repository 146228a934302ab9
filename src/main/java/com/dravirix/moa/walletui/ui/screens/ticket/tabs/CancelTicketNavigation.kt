/*
 * Asks the UI to open the cancel-ticket flow by writing a triggered event with navigation
 * arguments into the view model's UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

class CancelTicketNavigation(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData,
) {

    operator fun invoke() {
        // The event id comes from the screen's own navigation arguments and the ticket id from the
        // tapped ticket action.
        val navArgs = CancelTicketNavArgs(
            tdlEventId = viewModel.navArgs.tdlEventId,
            tdlTicketId = ticketActionData.tdlTicketId,
        )
        viewModel._uiState.update {
            it.copy(requestCancelTicket = triggered(navArgs))
        }
    }
}
