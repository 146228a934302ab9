package com.dravirix.moa.wallet.api.ticket.models

import com.dravirix.moa.wallet.api.order.models.OrderTicket
import com.dravirix.moa.wallet.api.order.models.OrderTicketState
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.pass.models.TicketPass

/**
 * One ticket of the wallet: its pass (pass service) and/or its order ticket (order ticket
 * service), with the print and personalization data of whichever applies.
 */
data class Ticket(
    val tdlTicketId: String,
    val tdlEventId: String? = null,
    val pass: TicketPass?,
    val orderTicket: OrderTicket?,
    val printData: TicketPrintData?,
    val personalizationData: PersonalizationData?,
    val isETicket: Boolean,
    val timeslotEntranceTimes: TimeslotEntranceTimes?,
)

/**
 * Get the resale holder status.
 *
 * A ticket is treated as resold when orderTicket.ticketState=SOLD; the exact meaning of
 * this state is not documented.
 */
val Ticket.isResold: Boolean
    get() {
        // Without an orderTicket this is always false.
        return orderTicket != null &&
                orderTicket.ticketState == OrderTicketState.SOLD
    }

val Ticket.tdlPositionId: String?
    get() {
        // The pass position wins, the order ticket is the fallback, and it is null if neither has
        // one.
        return pass?.tdlPositionId ?: orderTicket?.tdlPositionId
    }
