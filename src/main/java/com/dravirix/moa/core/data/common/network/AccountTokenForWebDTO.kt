package com.dravirix.moa.core.data.common.network

import kotlinx.serialization.Serializable

/**
 * Carries only the token, which may be null.
 */
@Serializable
private data class AccountTokenForWebDTO(
    val accessToken: String?,
)
