/*
 * Serializable V2 artwork image with optional low- and high-resolution values, each null when
 * absent.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2ArtworkImageDTO(
    @SerialName("lowResolution")
    val lowResolution: String? = null,
    @SerialName("highResolution")
    val highResolution: String? = null,
)
