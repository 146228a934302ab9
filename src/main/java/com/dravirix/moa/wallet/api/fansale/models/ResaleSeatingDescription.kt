/*
 * Seat location for a resale listing, held as four optional text parts.
 */
package com.dravirix.moa.wallet.api.fansale.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding skip absent keys.
 */
@Serializable
data class ResaleSeatingDescription(
    val entrance: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val area: String? = null
)
