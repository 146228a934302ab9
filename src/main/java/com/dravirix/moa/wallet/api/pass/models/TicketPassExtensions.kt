/*
 * Derives yes/no checks from a TicketPass's allowedActions and state; Java callers reach them as
 * static methods on TicketPassKt.
 */
@file:JvmName("TicketPassKt")

package com.dravirix.moa.wallet.api.pass.models

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/**
 * Either FAN_SALE or RESALE suffices.
 */
fun TicketPass.isResaleAllowed(): Boolean {
    return allowedActions.contains(TicketCTA.Basic.FAN_SALE) || allowedActions.contains(TicketCTA.Basic.RESALE)
}

fun TicketPass.isCancellationAllowed(): Boolean {
    return allowedActions.contains(TicketCTA.Basic.REQUEST_CANCELLATION)
}

fun TicketPass.isIssuingState(): Boolean {
    return state == PassState.ISSUING
}
