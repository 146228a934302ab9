/*
 * Serializable V1 swim lane: id, position, contents and metadata are required, while details and
 * experiment default to null when absent.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV1SwimlaneDTO(
    @SerialName("id")
    val id: String,
    @SerialName("position")
    val position: Int,
    @SerialName("contents")
    val contents: EFV1SwimLaneContentsDTO,
    @SerialName("metadata")
    val metadata: EFV1SwimLaneMetadataDTO,
    @SerialName("details")
    val details: EFV1SwimLaneDetailsDTO? = null,
    @SerialName("experiment")
    val experiment: EFV1ExperimentDTO? = null,
)
