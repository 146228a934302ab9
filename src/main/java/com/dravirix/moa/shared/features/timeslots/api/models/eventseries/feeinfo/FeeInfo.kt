package com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo

/** How the fees of an event series are explained next to its prices. */
data class FeeInfo(
    val feeHint: FeeHint?,
    val pricePolicyText: String?,
)
