package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models

import kotlin.time.Instant

/**
 * One event date of an event series. [date] is shown in [timeZone] (an IANA id, the system zone
 * when null); [numberOfTickets] with [currency] is the lowest price the date is offered from.
 */
data class TimeslotSeriesEventUiModel(
    val eventDateId: String,
    val timeZone: String?,
    val date: Instant,
    val numberOfTickets: Double?,
    val currency: String?,
    val availability: TimeslotsEventAvailabilityUiModel,
)
