package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** One event date of a series. */
@Serializable
data class TSV1SeriesEventDTO(
    val id: String,
    val date: String,
    val timezone: String? = null,
    val priceFrom: Double? = null,
    val currency: String? = null,
    val available: Boolean = false,
)
