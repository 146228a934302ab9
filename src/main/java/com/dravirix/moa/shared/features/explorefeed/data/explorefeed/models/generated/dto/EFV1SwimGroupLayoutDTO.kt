/*
 * Serializable V1 swim group layout: layoutType is required, and variation defaults to null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimGroupLayoutDTO(
    @SerialName("layoutType")
    val layoutType: EFV1SwimGroupLayoutType,
    @SerialName("variation")
    val variation: EFV1SwimGroupLayoutVariation? = null,
)
