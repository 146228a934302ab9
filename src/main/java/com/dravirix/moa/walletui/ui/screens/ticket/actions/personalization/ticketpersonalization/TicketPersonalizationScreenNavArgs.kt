/*
 * Carries the ticket and event ids that the re-personalisation view model uses to load its ticket.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization

data class TicketPersonalizationScreenNavArgs(
    val tdlTicketId: String,
    val tdlEventId: String,
)
