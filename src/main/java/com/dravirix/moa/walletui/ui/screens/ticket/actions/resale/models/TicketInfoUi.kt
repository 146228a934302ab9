package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

import kotlinx.serialization.Serializable

/** The event and the tickets of an offer, as the summary and success screens show them. */
@Serializable
data class TicketInfoUi(
    val eventName: String,
    val eventImageUrl: String?,
    val eventLocation: String,
    val eventDate: String,
    val ticketQuantity: Int,
    val ticketDetails: List<String>,
)
