/*
 * Carries the event and ticket ids that the hand-back screen uses to load its ticket.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.handback

data class HandBackTicketNavArgs(
    val tdlEventId: String,
    val tdlTicketId: String,
)
