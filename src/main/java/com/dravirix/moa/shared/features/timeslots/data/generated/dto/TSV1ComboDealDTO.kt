package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A combo deal: sourceAmount tickets of the source reduction bring targetAmount of the target. */
@Serializable
data class TSV1ComboDealDTO(
    val id: String,
    val sourceReductionId: String,
    val sourceAmount: Int,
    val targetReductionId: String,
    val targetAmount: Int,
    val priceString: String? = null,
)
