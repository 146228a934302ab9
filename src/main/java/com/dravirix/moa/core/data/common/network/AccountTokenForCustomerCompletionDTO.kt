package com.dravirix.moa.core.data.common.network

import kotlinx.serialization.Serializable

/**
 * accessToken may be null, but context must always be present.
 */
@Serializable
internal data class AccountTokenForCustomerCompletionDTO(
    // Context for which we want the Token
    val context: String,
    // Client app's token we would like to exchange
    val accessToken: String?,
)
