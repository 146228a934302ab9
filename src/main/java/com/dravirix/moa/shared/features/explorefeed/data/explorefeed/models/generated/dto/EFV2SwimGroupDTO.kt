/*
 * Describes one swim group, with its layout, position and swimlanes, plus optional details and
 * experiment data, as serializable data.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

/**
 * Only details and experiment have defaults, so payloads without them still decode. A missing id,
 * layout, position or swimlanes field fails decoding.
 */
@Serializable
data class EFV2SwimGroupDTO(
    val id: String,
    val layout: EFV2SwimGroupLayoutDTO,
    val position: Int,
    val swimlanes: List<EFV2SwimlaneDTO>,
    val details: EFV2SwimDetailsDTO? = null,
    val experiment: EFV2ExperimentDTO? = null,
)
