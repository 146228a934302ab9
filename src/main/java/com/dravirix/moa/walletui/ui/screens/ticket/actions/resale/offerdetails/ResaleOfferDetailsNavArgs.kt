package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import kotlinx.serialization.Serializable

/**
 * Route arguments for resale offer details screen.
 */
@Serializable
data class ResaleOfferDetailsNavArgs(
    val ticketIdsNavArgs: TicketIdsNavArgs,
    val initialValues: ResaleOfferDetailsInitialValuesUi,
    val eventInfo: ResaleEventInfoUi,
    val editContext: ResaleOfferEditContextNavArgs? = null,
)
