/*
 * Serializable response with a global status and an offer summary; paymentReference decodes as
 * null when it is absent.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreatePassCompleteResponseDTO(
    val globalStatus: ROErrorCodeStatusDTO,
    val offerSummary: ROOfferSummaryDTO,
    val paymentReference: ROPaymentReferenceDTO? = null
)
