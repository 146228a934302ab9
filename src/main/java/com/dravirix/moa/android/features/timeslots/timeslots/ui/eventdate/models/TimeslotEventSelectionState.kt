package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models

import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotEventPromotionState

/**
 * The picked event date and the promotion state that goes with it.
 */
data class TimeslotEventSelectionState(
    val selectedEventDate: TimeslotSeriesEventUiModel? = null,
    val eventPromotionState: TimeslotEventPromotionState = TimeslotEventPromotionState(),
)
