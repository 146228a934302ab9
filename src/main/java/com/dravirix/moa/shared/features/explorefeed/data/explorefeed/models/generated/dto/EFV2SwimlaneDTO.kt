/*
 * Holds one swimlane decoded with kotlinx.serialization; id, contents, metadata and position are
 * required.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

/**
 * Absent details or experiment decode as null.
 */
@Serializable
data class EFV2SwimlaneDTO(

    val id: String,

    val contents: EFV2SwimlaneContentsDTO,

    val metadata: EFV2SwimlaneMetadataDTO,

    val position: Int,

    val details: EFV2SwimDetailsDTO? = null,

    val experiment: EFV2ExperimentDTO? = null
)
