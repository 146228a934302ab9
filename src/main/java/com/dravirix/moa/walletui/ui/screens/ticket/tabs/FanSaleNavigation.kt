/*
 * Asks the UI to open the fan-sale flow by writing a triggered event with navigation arguments
 * into the view model's UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

class FanSaleNavigation(
    private val viewModel: TicketTabScreenViewModel,
    private val ticketActionData: TicketActionData,
) {

    operator fun invoke() {
        // Routing is fixed to the web variant here, whatever the tapped ticket action was.
        val navArgs = FanSaleNavArgs(
            tdlEventId = viewModel.navArgs.tdlEventId,
            tdlTicketId = ticketActionData.tdlTicketId,
            fansaleRouting = FanSaleRouting.FANSALE_WEB
        )
        viewModel._uiState.update {
            it.copy(requestFanSale = triggered(navArgs))
        }
    }
}
