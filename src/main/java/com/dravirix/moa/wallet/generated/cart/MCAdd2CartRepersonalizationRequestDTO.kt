/*
 * Serializable body for adding a ticket repersonalization to a cart; only the numeric ticket id is
 * required.
 */
package com.dravirix.moa.wallet.generated.cart

import kotlinx.serialization.Serializable

@Serializable
data class MCAdd2CartRepersonalizationRequestDTO(
    val tdlTicketId: Int,
    val passId: String? = null,
    val personalizationData: MCPersonalizationDataDTO? = null
)
