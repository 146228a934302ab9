package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection

import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId

/**
 * A price category offered in a timeslot, as the timeslot list shows it.
 */
data class TimeslotPriceCategorySimpleUiModel(
    val id: TimeslotsPriceCategoryId,
    val isAvailable: Boolean,
    val label: String?,
)
