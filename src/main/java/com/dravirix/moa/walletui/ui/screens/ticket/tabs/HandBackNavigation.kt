/*
 * Requests navigation to the hand-back screen by building its nav args from the screen's event id
 * and the ticket id, then setting them as a triggered one-shot event in the UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

internal class HandBackNavigation(
    private val ticketActionData: TicketActionData,
    private val viewModel: TicketTabScreenViewModel
) {
    suspend operator fun invoke() {
        val navArgs = HandBackTicketNavArgs(
            tdlEventId = viewModel.navArgs.tdlEventId,
            tdlTicketId = ticketActionData.tdlTicketId
        )
        viewModel._uiState.update {
            // `copy` changes only the hand-back event and keeps every other UI state field.
            it.copy(
                stateEventHandBackTicketNavArgs = triggered(navArgs)
            )
        }
    }
}
