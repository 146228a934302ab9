/*
 * Serializable V1 swim lane header; every field defaults to null, so any of them may be missing
 * from the JSON.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimLaneDetailsDTO(
    @SerialName("headline")
    val headline: String? = null,
    @SerialName("summary")
    val summary: String? = null,
    @SerialName("target")
    val target: EFV1SwimTargetDTO? = null,
)
