/*
 * Holds the serializable starting values for a resale offer form: default and bounding prices,
 * markup and markdown percents, currency, sale window in epoch milliseconds, event time zone and
 * ticket count.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails

import kotlinx.serialization.Serializable

/**
 * When originalPrice is omitted from the constructor or from the decoded input, it takes
 * defaultPrice, so a defaultPrice of 50.0 also gives an originalPrice of 50.0.
 */
@Serializable
data class ResaleOfferDetailsInitialValuesUi(
    val defaultPrice: Double,
    val originalPrice: Double = defaultPrice,
    val minPrice: Double,
    val maxPrice: Double,
    val markupPercent: Double,
    val markdownPercent: Double,
    val currency: String,
    val startDateEpochMillis: Long,
    val endDateEpochMillis: Long,
    val eventTimeZone: String,
    val ticketQuantity: Int,
)
