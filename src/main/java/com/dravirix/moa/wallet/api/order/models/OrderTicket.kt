/*
 * Describes one ticket in an order: its resale status, type and state, personalization, barcode,
 * links and permitted actions. The extension functions in OrderTicketExtensions read these fields
 * to decide resale eligibility.
 */
package com.dravirix.moa.wallet.api.order.models

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/**
 * Only the fan-sale flag, the fan-sale seat path and the direct URL are var; the rest are fixed at
 * construction.
 */
public data class OrderTicket(
    val orderId: String,
    val resaleStatus: ResaleStatus?,
    val ticketType: OrderTicketType?,
    val ticketState: OrderTicketState?,
    val personalizationData: PersonalizationData?,
    var resalableOnFanSale: Boolean,
    var fanSaleUrlPathSeat: String?,
    val tdlBarcode: String? = null,
    var ticketDirectUrl: String? = null,
    val eTicketDownloadUrls: OrderETicketsUrls?,
    val allowedActions: List<TicketCTA>,
    val tanValidationNeeded: Boolean,
    val bookingType: BookingType? = null,
    val tdlPositionId: String? = null,
    val originalTicketState: OriginalTicketState? = null
)
