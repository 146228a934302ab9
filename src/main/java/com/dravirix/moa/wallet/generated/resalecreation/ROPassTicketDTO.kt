/*
 * Serializable record pairing a pass identifier with its net and total prices as doubles.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROPassTicketDTO(
    val passId: String,
    val netPrice: Double,
    val totalPrice: Double,
)
