/*
 * Opens the e-ticket for one ticket by fetching it from the ticket service and passing its HTML
 * download URL to the app callback.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

internal class ETicketDisplay(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData
) {
    suspend operator fun invoke() {
        // A null anywhere in this chain skips the callback silently.
        viewModel.ticketService.getTicket(
            tdlTicketId = ticketActionData.tdlTicketId,
            tdlEventId = viewModel.navArgs.tdlEventId
        )?.orderTicket?.eTicketDownloadUrls?.htmlUrl?.let {
            viewModel.appCallbackService.showETicket(eTicketUrl = it)
        }
    }
}
