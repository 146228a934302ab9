package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * The given values can be customized
 */

@Serializable
data class ROCustomizableOfferValuesDTO(
    val priceSum: kotlin.Double,
    val startDate: kotlin.String,
    val endDate: kotlin.String,
)
