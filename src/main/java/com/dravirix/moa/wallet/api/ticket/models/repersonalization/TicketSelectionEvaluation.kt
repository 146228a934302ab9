package com.dravirix.moa.wallet.api.ticket.models.repersonalization

/**
 * Whether re-personalisation handles the tapped ticket alone or lets the user pick up to
 * [Multiple.maxAmount] tickets of the event.
 */
sealed interface TicketSelectionEvaluation {
    data object Single : TicketSelectionEvaluation

    data class Multiple(val maxAmount: Int) : TicketSelectionEvaluation
}
