/*
 * Holds an offer's ticket price total and its start and end instants.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant

data class ResaleCurrentOfferValues(
    val priceTicketSum: Double,
    val startDate: Instant,
    val endDate: Instant
)
