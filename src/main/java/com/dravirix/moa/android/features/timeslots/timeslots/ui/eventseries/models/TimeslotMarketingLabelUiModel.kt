package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models

/**
 * A marketing label ("15% Family days") in the colours given as hex strings ("#282E63").
 */
data class TimeslotMarketingLabelUiModel(
    val id: String,
    val text: String,
    val textColorHex: String?,
    val backgroundColorHex: String?,
)
