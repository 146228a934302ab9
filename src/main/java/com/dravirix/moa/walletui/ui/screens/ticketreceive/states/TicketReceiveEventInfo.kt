package com.dravirix.moa.walletui.ui.screens.ticketreceive.states

import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.EventDateInfo

/** The event of the ticket being received, as the ticket view shows it. */
data class TicketReceiveEventInfo(
    val name: String = "",
    val imageUrl: String? = null,
    val eventDate: EventDateInfo? = null,
    val venueText: String? = null,
)
