package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A timeslot; from and to are ISO-8601 instants. */
@Serializable
data class TSV1TimeslotDTO(
    val id: String,
    val from: String,
    val to: String,
    val label: String? = null,
    val available: Boolean = false,
    val priceCategories: List<TSV1PriceCategoryDTO> = emptyList(),
)
