/*
 * Asks the view model's action-allowed use case whether re-personalization may run for this ticket
 * within the event from the navigation arguments, returning its answer.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

internal suspend fun checkRePersonalizationAllowed(
    viewModel: TicketTabScreenViewModel, ticketActionData: TicketActionData
): Boolean = viewModel.actionAllowedUseCase.run(
    tdlTicketId = ticketActionData.tdlTicketId,
    tdlEventId = viewModel.navArgs.tdlEventId,
    ticketCTA = TicketCTA.Basic.RE_PERSONALIZATION
)
