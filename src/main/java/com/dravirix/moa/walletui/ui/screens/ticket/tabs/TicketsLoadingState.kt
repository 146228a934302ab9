package com.dravirix.moa.walletui.ui.screens.ticket.tabs

/** Nothing received yet, tickets shown, or the tickets that were shown are gone. */
sealed interface TicketsLoadingState {
    data object Initial : TicketsLoadingState
    data object Tickets : TicketsLoadingState
    data object NoTickets : TicketsLoadingState
}
