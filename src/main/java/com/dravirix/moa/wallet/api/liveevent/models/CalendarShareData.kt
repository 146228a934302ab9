package com.dravirix.moa.wallet.api.liveevent.models

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * Data for a calendar entry of an event.
 */
data class CalendarShareData(
    val title: String,
    val startDate: Instant,
    val endDate: Instant?,
    val timeZone: TimeZone?,
    val location: String?,
)
