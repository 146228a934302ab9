package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models

import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotPromotionInfoUiModel

/**
 * A promotion offered for an event; corporate promotions need a code to activate.
 */
data class TimeslotEventPromotionUiModel(
    val id: String,
    val label: String,
    val isCorporate: Boolean,
    val isSelected: Boolean,
    val info: TimeslotPromotionInfoUiModel?,
) {
    /** The name the promotion is announced under. */
    val title: String get() = label
}
