package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A price category of a timeslot. */
@Serializable
data class TSV1PriceCategoryDTO(
    val id: String,
    val name: String = "",
    val available: Boolean = false,
    val position: Int = 0,
    val hint: String? = null,
    val vatDescription: String? = null,
    val marketingLabels: List<TSV1MarketingLabelDTO> = emptyList(),
    val reductions: List<TSV1ReductionDTO> = emptyList(),
)
