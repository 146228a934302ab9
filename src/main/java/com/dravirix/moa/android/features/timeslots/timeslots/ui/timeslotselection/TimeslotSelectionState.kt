package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection

/**
 * The timeslot picked for the event, if any.
 */
data class TimeslotSelectionState(
    val selectedTimeslot: TimeslotUiModel? = null,
)
