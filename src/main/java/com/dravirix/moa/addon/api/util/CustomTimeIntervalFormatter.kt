package com.dravirix.moa.addon.api.util

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * Formats a time range such as "10:00 - 12:00 Uhr": the start with [shortTimeSuffixSequence], the
 * end with [timeWithQualifierSequence] (both DateTimeFormatter patterns, e.g. "HH:mm" and
 * "HH:mm 'Uhr'").
 */
public class CustomTimeIntervalFormatter(
    private val shortTimeSuffixSequence: String,
    private val timeWithQualifierSequence: String,
) {
    public fun formatTimeRange(startTime: Instant, endTime: Instant, timezoneIana: String): String {
        val zoneId = ZoneId.of(timezoneIana)
        val locale = Locale.getDefault()
        val start = DateTimeFormatter.ofPattern(shortTimeSuffixSequence, locale).withZone(zoneId)
            .format(startTime.toJavaInstant())
        val end = DateTimeFormatter.ofPattern(timeWithQualifierSequence, locale).withZone(zoneId)
            .format(endTime.toJavaInstant())
        return "$start - $end"
    }
}
