package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models

/**
 * Whether an event date of the series can still be booked.
 */
enum class TimeslotsEventAvailabilityUiModel {
    AVAILABLE,
    UNAVAILABLE,
}
