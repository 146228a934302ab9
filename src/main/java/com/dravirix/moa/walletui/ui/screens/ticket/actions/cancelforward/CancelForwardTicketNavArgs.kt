/*
 * Carries the ticket and event ids the cancel-forward screen opens with.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward

data class CancelForwardTicketNavArgs(
    val tdlTicketId: String,
    val tdlEventId: String,
)
