/*
 * Looks up the tapped ticket and asks the app callback service to show its direct PDF URL, logging
 * an error that names the ticket action when none is found.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.utils.Log

class OpenTicketDirectPdf(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData,
) {

    suspend operator fun invoke() {
        // A null ticket, order ticket or URL each falls through to the log branch.
        viewModel.ticketService.getTicket(
            tdlTicketId = ticketActionData.tdlTicketId,
            tdlEventId = viewModel.navArgs.tdlEventId
        )?.orderTicket?.ticketDirectUrl?.let { ticketDirectUrl ->
            viewModel.appCallbackService.showTicketDirectPDF(ticketDirectUrl = ticketDirectUrl)
        } ?: Log.e(
            "TicketTabScreenViewModel",
            "Ticket CTA ${ticketActionData.ticketAction} couldn't find ticketDirectUrl."
        )
    }
}
