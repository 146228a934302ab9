package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

/**
 * Steps the seller still has to take before an offer can be created; an absent block means
 * nothing is missing there.
 */
@Serializable
data class RORequiredActionsDTO(
    val userData: ROUserDataActionDTO? = null,
    val payoutData: ROPayoutDataActionDTO? = null,
)

@Serializable
data class ROUserDataActionDTO(
    val missing: Boolean = false,
)

@Serializable
data class ROPayoutDataActionDTO(
    val missing: Boolean = false,
    val enterPayoutDataUrl: String? = null,
)
