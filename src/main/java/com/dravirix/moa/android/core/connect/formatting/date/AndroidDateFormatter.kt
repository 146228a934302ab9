package com.dravirix.moa.android.core.connect.formatting.date

import java.time.YearMonth
import kotlin.time.Instant

/**
 * Formats event dates in the event's time zone and the app's locale; null means nothing to show.
 */
interface AndroidDateFormatter {
    fun formatEventDate(
        entityStartDate: Instant?,
        entityEndDate: Instant?,
        entityTimeZoneId: String?,
        startEntranceTime: Instant?,
        endEntranceTime: Instant?,
        showEventDate: Boolean,
        showEventTime: Boolean = false,
        showDayName: Boolean = true,
    ): String?

    /** The date range of an event series, e.g. "12.05.2025 - 14.05.2025". */
    fun formatEventSeries(fromDate: Instant?, toDate: Instant?, timeZoneId: String?): String?

    /** A month title, e.g. "May 2025". */
    fun formatMonthYear(yearMonth: YearMonth, timeZoneId: String): String?
}
