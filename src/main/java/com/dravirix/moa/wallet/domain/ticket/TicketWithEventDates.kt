/*
 * Pairs a ticket with its event's start and end instants, either of which may be null.
 */
package com.dravirix.moa.wallet.domain.ticket

import com.dravirix.moa.wallet.api.ticket.models.Ticket
import kotlin.time.Instant

data class TicketWithEventDates(
    val ticket: Ticket,
    val eventStartDate: Instant?,
    val eventEndDate: Instant?,
)
