/*
 * Holds the resolved event dates and builds the postponement info that is shown when the start
 * moved.
 */
package com.dravirix.moa.wallet.data.liveevent.mapper

import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

internal data class DefinedDates(
    val startDate: Instant?,
    val endDate: Instant?,
    val originStartDate: Instant?,
    val isPostponed: Boolean,
) {
    internal fun getLiveEventPostponedInfo(timeZone: TimeZone?, showEventTime: Boolean): LiveEventPostponedInfo? {
        // Returns null unless the event is postponed with a known start. A null zone falls back to
        // UTC.
        return if (isPostponed && startDate != null) {
            LiveEventPostponedInfo(startDate, timeZone ?: TimeZone.UTC, showEventTime)
        } else {
            null
        }
    }
}
