package com.dravirix.moa.walletui.ui.screens.eventdetail.models

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoBasic

/** Whether the event detail can be shown: loading, shown, gone (no tickets left) or failed. */
sealed interface EventLoadingState {
    data object Loading : EventLoadingState
    data object Visible : EventLoadingState
    data object NoEvents : EventLoadingState
    data class Error(val errorMessage: SDKErrorMessage) : EventLoadingState
}

/** One group of the event's tickets (active, sold, forwarded …) with its header. */
data class TicketGroupWithPassDetails(
    val ticketGroupType: TicketGroupingType,
    val detailTicketGroupHeader: DetailSubHeader,
    val ticketsWithPassDescription: List<TicketWithPassDescription>,
)

/** A ticket with the short description of its pass. */
data class TicketWithPassDescription(
    val ticket: Ticket,
    val passDescription: TicketInfoBasic,
)
