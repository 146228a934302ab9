/*
 * Response to completing an offer edit; status and summary are required, and the payment reference
 * is optional.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROEditOfferCompleteResponseDTO(val globalStatus: ROErrorCodeStatusDTO, val offerSummary: ROOfferSummaryDTO, val paymentReference: ROPaymentReferenceDTO? = null)
