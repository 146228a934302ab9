/*
 * Holds an optional image, target, summary and headline for kotlinx.serialization encoding and
 * decoding.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing.
 */
@Serializable
data class EFV2SwimDetailsDTO(
    val image: EFV2ArtworkImageDTO? = null,
    val target: EFV2SwimTargetDTO? = null,
    val summary: String? = null,
    val headline: String? = null,
)
