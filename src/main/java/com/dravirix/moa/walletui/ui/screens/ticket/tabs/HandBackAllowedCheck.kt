/*
 * Asks the action-allowed use case whether the hand-back-to-holder action may run for this ticket
 * and the screen's event, and returns its Boolean answer.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

internal class HandBackAllowedCheck(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData
) {
    suspend operator fun invoke(): Boolean =
        viewModel.actionAllowedUseCase.run(
            tdlTicketId = ticketActionData.tdlTicketId,
            tdlEventId = viewModel.navArgs.tdlEventId,
            ticketCTA = TicketCTA.Basic.HAND_BACK_HOLDER
        )
}
