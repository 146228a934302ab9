package com.dravirix.moa.wallet.api.liveevent.models.event

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * The new date of a postponed event, shown in the event's own time zone.
 */
data class LiveEventPostponedInfo(
    val updatedEventTime: Instant,
    val timeZone: TimeZone,
    val showTimeInfo: Boolean,
)
