/*
 * Serializable V1 lane contents layout: layoutType is required, and variation is an optional free
 * string.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimLaneContentsLayoutDTO(
    @SerialName("layoutType")
    val layoutType: EFV1SwimLaneContentsLayoutType,
    @SerialName("variation")
    val variation: String? = null,
)
