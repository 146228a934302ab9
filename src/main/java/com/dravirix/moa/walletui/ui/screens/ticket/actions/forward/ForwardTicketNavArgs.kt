/*
 * Forwarding navigation arguments: event and ticket ids, plus a deep-link origin flag.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

data class ForwardTicketNavArgs(
    val tdlEventId: String,
    val isFromDeepLink: Boolean = false,
    val tdlTicketId: String,
)
