package com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory

import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotMarketingLabel

/** A price category of a timeslot with its ticket types (reductions). */
data class TimeslotPriceCategory(
    val id: String,
    val name: String,
    val isAvailable: Boolean,
    val position: Int,
    val hint: String?,
    val vatDescription: String?,
    val marketingLabels: List<TimeslotMarketingLabel>,
    val reductions: List<TimeslotReduction>,
)
