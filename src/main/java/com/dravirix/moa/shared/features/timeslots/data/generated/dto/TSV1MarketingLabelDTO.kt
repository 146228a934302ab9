package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A marketing label with hex colours. */
@Serializable
data class TSV1MarketingLabelDTO(
    val id: String,
    val text: String,
    val textColor: String? = null,
    val backgroundColor: String? = null,
)
