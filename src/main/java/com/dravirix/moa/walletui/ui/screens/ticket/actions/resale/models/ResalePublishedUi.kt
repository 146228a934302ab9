package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import kotlinx.serialization.Serializable

/**
 * UI model representing the resale listing that has been published.
 *
 * @param ticketInfo The ticket details.
 * @param isPurchaser Whether the current user is the purchaser of this ticket or not.
 */
@Serializable
data class ResalePublishedUi(
    val ticketInfo: TicketInfoUi,
    val isPurchaser: Boolean,
)
