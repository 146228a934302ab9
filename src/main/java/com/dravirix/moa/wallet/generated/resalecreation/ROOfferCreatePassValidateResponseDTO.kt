/*
 * Holds a decoded response of status, required actions and offer summary; paymentReference may be
 * omitted from input, defaulting to null.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROOfferCreatePassValidateResponseDTO(val globalStatus: ROErrorCodeStatusDTO, val requiredActions: RORequiredActionsDTO, val offerSummary: ROOfferSummaryDTO, val paymentReference: ROPaymentReferenceDTO? = null)
