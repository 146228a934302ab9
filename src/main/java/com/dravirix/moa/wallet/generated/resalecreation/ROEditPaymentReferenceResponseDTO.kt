/*
 * Optional URL where payout data can be entered.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROEditPaymentReferenceResponseDTO(
    val enterPayoutDataUrl: String? = null
)
