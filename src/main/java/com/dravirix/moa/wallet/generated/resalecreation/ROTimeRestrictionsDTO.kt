/*
 * Serializable pair of optional date strings, each null when omitted from input.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROTimeRestrictionsDTO(
    val startDate: String? = null,
    val endDate: String? = null
)
