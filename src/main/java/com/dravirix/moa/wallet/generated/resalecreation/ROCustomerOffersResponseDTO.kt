package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * Response with a page of customer offers
 */

@Serializable
data class ROCustomerOffersResponseDTO(
    val offers: kotlin.collections.List<ROCustomerOfferDTO>,
    val page: ROPageDTO,
)
