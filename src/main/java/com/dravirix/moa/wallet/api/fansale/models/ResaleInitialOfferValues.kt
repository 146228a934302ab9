/*
 * Groups a resale offer's starting price limits, sale window instants, event time zone and ticket
 * count.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

data class ResaleInitialOfferValues(
    val offerPriceParameters: ResaleOfferPriceParameters,
    val startDate: Instant,
    val endDate: Instant,
    val eventTimeZone: String,
    val ticketQuantity: Int
)
