/*
 * Requests navigation to the fan-sale web flow for an event, optionally for one ticket, by storing
 * a triggered nav event in the screen state.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting

import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.update

private suspend fun EventDetailScreenViewModel.navigateToFanSaleWeb(
    tdlEventId: String?,
    tdlTicketId: String?,
) {
    // Without an event id no nav args can be built, so no navigation is requested.
    if (tdlEventId == null) {
        return
    }
    val navArgs: FanSaleNavArgs =
        FanSaleNavArgs(
            tdlEventId = tdlEventId,
            tdlTicketId = tdlTicketId,
            fanSaleRouting = FanSaleRouting.FANSALE_WEB,
        )
    this._uiState.update { state: EventDetailScreenState ->
        state.copy(
            navigateEventFanSale = triggered(navArgs),
        )
    }
}
