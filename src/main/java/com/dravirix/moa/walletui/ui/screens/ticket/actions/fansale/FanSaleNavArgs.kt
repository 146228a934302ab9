package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

/**
 * Navigation arguments for FanSale routes.
 */
data class FanSaleNavArgs(
    val tdlEventId: String,
    val initialTicketId: String? = null,
    val routing: FanSaleRouting,
)
