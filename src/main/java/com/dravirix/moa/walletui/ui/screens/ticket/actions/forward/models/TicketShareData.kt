package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.models

/** What the share sheet offers when a ticket is forwarded. */
data class TicketShareData(
    val shareTitle: String,
    val shareDescription: String,
    val shareLink: String,
)
