package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import kotlinx.serialization.Serializable

/**
 * UI model representing the resale listing summary.
 *
 * @param ticketInfo The ticket details.
 * @param saleProceedsInfo The information about the sale's proceeds.
 */
@Serializable
data class ResaleSummaryUi(
    val ticketInfo: TicketInfoUi,
    val saleProceedsInfo: SaleProceedsInfoUi,
)
