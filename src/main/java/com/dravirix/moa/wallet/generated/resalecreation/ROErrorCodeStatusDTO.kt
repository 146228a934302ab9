/*
 * Serializable error code with an optional message, which is null when omitted.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROErrorCodeStatusDTO(
    val errorCode: Int,
    val errorMessage: String? = null
)
