/*
 * Grouping types that TicketGroup uses to split an event's tickets by state.
 */
package com.dravirix.moa.wallet.api.ticket.models

enum class TicketGroupingType {
    active,
    sold,
    cancelled,
    transfered,
    unknown,
}
