package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models

import java.time.YearMonth

/**
 * The event dates of one calendar month, as the date picker pages through them.
 */
data class TimeslotMonthWithEventsUiModel(
    val date: YearMonth,
    val events: List<TimeslotSeriesEventUiModel>,
)
