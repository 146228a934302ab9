/*
 * Serializable holder for one nullable access token, encoded by kotlinx.serialization under the
 * key accessToken.
 */
package com.dravirix.moa.core.data.common.network

import kotlinx.serialization.Serializable

@Serializable
internal data class AccountTokenForWebDTO(
    val accessToken: String?,
)
