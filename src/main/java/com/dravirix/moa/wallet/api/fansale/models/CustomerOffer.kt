/*
 * Holds one customer offer as plain data: status and the two ticket-return flags are never null,
 * the flags default to false, and every other field may be null.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

data class CustomerOffer(
    val id: String?,
    val shortId: String?,
    val status: CustomerOfferStatus,
    val endDate: Instant?,
    val ticketQuantity: Int?,
    val priceTicketSum: Double?,
    val canBeCancelled: Boolean?,
    val canBeEdited: Boolean?,
    val tdlEventId: Int?,
    val currency: String?,
    val physicalTicketReturnRequired: Boolean = false,
    val allTicketsReturned: Boolean = false
)
