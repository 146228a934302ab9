/*
 * Carries the required return URL, serialized under the JSON key backUrl.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROEditPaymentReferenceRequestDTO(
    @SerialName(value = "backUrl")
    val backURL: String
)
