/*
 * Optional seat location fields of a resale offer.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROSeatingDescriptionDTO(
    val entrance: String? = null,
    val row: String? = null,
    val seat: String? = null,
    val area: String? = null,
)
