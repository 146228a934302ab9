package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection

import kotlin.time.Instant

/**
 * A timeslot of an event, from [fromDateTime] to [toDateTime], shown in [timeZone] (an IANA id).
 */
data class TimeslotUiModel(
    val id: String,
    val fromDateTime: Instant,
    val toDateTime: Instant,
    val label: String?,
    val timeZone: String,
    val isAvailable: Boolean,
    val priceCategories: List<TimeslotPriceCategorySimpleUiModel>,
)
