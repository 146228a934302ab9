/*
 * Single-call interface for sending a re-personalisation request to the customer's cart.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.wallet.generated.cart.MCAdd2CartRepersonalizationRequestDTO
import com.dravirix.moa.wallet.generated.cart.MCAdd2CartResponseDTO

/**
 * Puts a re-personalisation into the customer's web cart.
 */
internal interface MyCartRepersonalizationAPI {
    suspend fun addRepersonalizationToCart(request: MCAdd2CartRepersonalizationRequestDTO): Result<MCAdd2CartResponseDTO>
}
