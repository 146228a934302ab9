package com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory

import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.TimeslotMarketingLabel

/** A ticket type of a price category; at most [maxAmount] of it go in one order (no cap when null). */
data class TimeslotReduction(
    val id: String,
    val name: String,
    val price: Double,
    val currency: String,
    val isAvailable: Boolean,
    val isDefault: Boolean,
    val position: Int,
    val teaser: String?,
    val marketingLabels: List<TimeslotMarketingLabel>,
    val maxAmount: Int?,
)
