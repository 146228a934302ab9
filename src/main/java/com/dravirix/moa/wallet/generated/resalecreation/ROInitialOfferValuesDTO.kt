/*
 * Serializable initial offer values with nested price parameters; every field is required, and the
 * dates and time zone stay unparsed strings.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROInitialOfferValuesDTO(
    val offerPriceParameters: ROOfferPriceParametersDTO,
    val startDate: String,
    val endDate: String,
    val eventTimeZone: String,
    val ticketQuantity: Int
)
