/*
 * Holds a resale price's default, minimum, maximum, markup and markdown percents, and currency
 * text.
 */
package com.dravirix.moa.wallet.api.fansale.models

data class ResaleOfferPriceParameters(
    val default: Double,
    val min: Double,
    val max: Double,
    val markupPercent: Double,
    val markdownPercent: Double,
    val currency: String
)
