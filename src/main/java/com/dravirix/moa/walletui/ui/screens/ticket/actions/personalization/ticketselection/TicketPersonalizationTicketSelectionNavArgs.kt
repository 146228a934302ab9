package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection

/** The ticket the personalization started from, its event, and how many tickets may be chosen. */
data class TicketPersonalizationTicketSelectionNavArgs(
    val tdlTicketId: String,
    val tdlEventId: String,
    val maxItems: Int,
)
