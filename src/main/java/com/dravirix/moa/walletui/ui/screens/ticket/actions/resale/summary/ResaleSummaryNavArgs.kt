/*
 * Bundles the inputs of the resale summary screen into one kotlinx-serializable value, so every
 * nested property type must be serializable as well.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleSummaryUi
import kotlinx.serialization.Serializable

@Serializable
data class ResaleSummaryNavArgs(
    val ticketIdsNavArgs: TicketIdsNavArgs,
    val summaryUi: ResaleSummaryUi,
    val customizableValues: ResaleCustomizableValues,
    val editContext: ResaleOfferEditContextNavArgs? = null
)
