/*
 * Starts navigation for a ticket action, using the ticket id from the action data and the event id
 * from the screen's nav arguments.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

private suspend fun EventDetailScreenViewModel.navigateForTicketActionData(ticketActionData: TicketActionData) {
    this.invokeNavigationEventForTicketAction(
        ticketActionData.tdlTicketId,
        this.navArgs.tdlEventId,
        ticketActionData.ticketAction,
    )
}
