/*
 * Serializable add-to-cart reply; both strings default to null when absent.
 */
package com.dravirix.moa.wallet.generated.cart

import kotlinx.serialization.Serializable

@Serializable
data class MCAdd2CartResponseDTO(
    val validTo: String? = null,
    val pathToCheckout: String? = null
)
