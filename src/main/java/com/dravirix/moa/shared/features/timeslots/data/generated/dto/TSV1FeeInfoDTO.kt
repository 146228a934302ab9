package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** The fee hint is one of the FeeHint names. */
@Serializable
data class TSV1FeeInfoDTO(
    val feeHint: String? = null,
    val pricePolicyText: String? = null,
)
