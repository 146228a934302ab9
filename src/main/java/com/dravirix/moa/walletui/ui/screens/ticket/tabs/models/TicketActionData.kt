package com.dravirix.moa.walletui.ui.screens.ticket.tabs.models

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/** An action the user chose on one ticket. */
data class TicketActionData(
    val tdlTicketId: String,
    val ticketAction: TicketCTA,
)

/** The actions of one ticket, in the order the CTAs come. */
fun List<TicketCTA>.toTicketActions(ticket: com.dravirix.moa.wallet.api.ticket.models.Ticket): List<TicketActionData> =
    map { TicketActionData(ticket.tdlTicketId, it) }
