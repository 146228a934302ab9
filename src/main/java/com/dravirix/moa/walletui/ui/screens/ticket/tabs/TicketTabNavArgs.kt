package com.dravirix.moa.walletui.ui.screens.ticket.tabs

/** The ticket to show first, the event whose tickets are shown as tabs, and whether a deep link opened them. */
data class TicketTabNavArgs(
    val tdlTicketId: String,
    val tdlEventId: String,
    val isFromDeepLink: Boolean = false,
)
