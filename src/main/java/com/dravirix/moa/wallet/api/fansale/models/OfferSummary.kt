/*
 * Holds one resale offer: its selling window, currency, ticket price total, seller fee percent and
 * the tickets it covers.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

/**
 * Only the first six properties must be passed; the rest default to false or null when left out.
 */
data class OfferSummary(
    val startDate: Instant,
    val endDate: Instant,
    val currency: String,
    val priceTicketSum: Double,
    val sellerServiceFeePercent: Double,
    val tickets: List<ResaleTicket>,
    val physicalTicketReturnRequired: Boolean = false,
    val id: String? = null,
    val shortId: String? = null,
    val shippingCost: Double? = null,
    val sellerPayoutAmountTicketSum: Double? = null,
    val sellerServiceFeeGrossAmountTicketSum: Double? = null,
    val paymentReference: ResalePaymentReference? = null
)
