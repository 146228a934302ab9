package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A ticket type of a price category; maxAmount caps it per order. */
@Serializable
data class TSV1ReductionDTO(
    val id: String,
    val name: String = "",
    val price: Double = 0.0,
    val currency: String = "",
    val available: Boolean = false,
    val default: Boolean = false,
    val position: Int = 0,
    val teaser: String? = null,
    val marketingLabels: List<TSV1MarketingLabelDTO> = emptyList(),
    val maxAmount: Int? = null,
)
