/*
 * Cancellation navigation arguments: the event id and an optional preselected ticket.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket

data class CancelTicketNavArgs(
    val tdlEventId: String,
    val initialTicketId: String? = null,
)
