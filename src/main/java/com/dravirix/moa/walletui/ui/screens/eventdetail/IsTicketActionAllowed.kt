/*
 * Asks the action-allowed use case whether a ticket action may run, passing the ids and the action
 * through unchanged.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

private suspend fun EventDetailScreenViewModel.isTicketActionAllowed(
    tdlTicketId: String?,
    tdlEventId: String?,
    ticketCTA: TicketCTA,
): Boolean = this.actionAllowedUseCase.run(
    tdlTicketId = tdlTicketId,
    tdlEventId = tdlEventId,
    ticketCTA = ticketCTA,
)
