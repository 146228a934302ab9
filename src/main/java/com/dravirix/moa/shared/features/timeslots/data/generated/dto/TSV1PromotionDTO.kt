package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** A promotion of an event; a corporate one needs a code. */
@Serializable
data class TSV1PromotionDTO(
    val id: String,
    val label: String = "",
    val corporate: Boolean = false,
    val headline: String? = null,
    val teaser: String? = null,
    val termsLink: String? = null,
)
