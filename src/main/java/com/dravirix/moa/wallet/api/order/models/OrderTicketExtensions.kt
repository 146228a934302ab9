/*
 * Adds resale checks on OrderTicket, compiled into the Java class OrderTicketKt; both checks
 * reject PASS tickets.
 */
@file:JvmName("OrderTicketKt")

package com.dravirix.moa.wallet.api.order.models

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/**
 * Having either FAN_SALE or RESALE in allowedActions is enough.
 */
public fun OrderTicket.isResaleAllowed(): Boolean {
    return (allowedActions.contains(TicketCTA.Basic.FAN_SALE) ||
        allowedActions.contains(TicketCTA.Basic.RESALE)) &&
        ticketType != OrderTicketType.PASS
}

/**
 * Reads only the current state, not allowedActions.
 */
public fun OrderTicket.isActiveForResale(): Boolean {
    return ticketState == OrderTicketState.STANDARD &&
        ticketType != OrderTicketType.PASS
}
