/*
 * Asks the action-allowed use case whether the ticket's own CTA is permitted for this ticket and
 * the screen's event, returning its Boolean answer.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

internal class TransferAllowedCheck(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData
) {
    suspend operator fun invoke(): Boolean =
        viewModel.actionAllowedUseCase.run(
            tdlTicketId = ticketActionData.tdlTicketId,
            tdlEventId = viewModel.navArgs.tdlEventId,
            ticketCTA = ticketActionData.ticketAction
        )
}
