package com.dravirix.moa.wallet.api.ticket.models

/**
 * Tickets of one event that share a grouping type, already sorted by seat.
 */
data class TicketGroup(
    val groupingType: TicketGroupingType,
    val tickets: List<Ticket>,
)
