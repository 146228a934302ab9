/*
 * Carries a price sum with start and end instants, marked @Serializable for kotlinx.serialization.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ResaleCustomizableValues (
    val priceSum: Double,
    val startDate: Instant,
    val endDate: Instant
)
