package com.dravirix.moa.shared.features.timeslots.api.models.timeslot

import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotPriceCategory
import kotlin.time.Instant

/** A bookable time window of an event. */
data class Timeslot(
    val id: String,
    val from: Instant,
    val to: Instant,
    val label: String?,
    val isAvailable: Boolean,
    val priceCategories: List<TimeslotPriceCategory>,
)
