package com.dravirix.moa.android.core.connect.formatting.time

import kotlin.time.Instant

/**
 * Formats times of day in the app's time pattern.
 */
interface AndroidTimeFormatter {
    /** A start-end time span in the given IANA time zone, e.g. "18:00 - 20:00". */
    fun formatTimeRange(startTime: Instant, endTime: Instant, timezoneIana: String): String
}
