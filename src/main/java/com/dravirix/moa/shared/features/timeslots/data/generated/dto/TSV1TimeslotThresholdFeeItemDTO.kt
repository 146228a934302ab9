package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** One fee item with its thresholds. */
@Serializable
data class TSV1TimeslotThresholdFeeItemDTO(
    val thresholds: List<TSV1TimeslotFeeThresholdDTO> = emptyList(),
)
