/*
 * Serializable offer values: a date range kept as unparsed strings plus a summed ticket price.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable

data class ROCurrentOfferValuesDTO (
    val endDate: String,

    val startDate: String,

    val priceTicketSum: Double
)
