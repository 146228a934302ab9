/*
 * Turns kotlin.time instants into display strings for single events, event series, month headings
 * and single times, using six pattern strings fixed at construction. Each public method converts
 * the instant to a LocalDateTime in the given zone id and formats it with a new DateTimeFormatter
 * built from one pattern and a Locale parsed from the identifier. Start and end parts are joined
 * with " - " where needed. Every public method is synchronized on the instance and catches any
 * Throwable; it then reports the six patterns to the optional logging service and the tagged
 * logger and returns null.
 */
package com.dravirix.moa.addon.api.util

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.logging.LoggingService
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * The patterns are not validated here, so a malformed one only shows up as an exception inside a
 * formatting call, which then returns null.
 */
public class CustomEventDateFormatter(
    private val formatDateShort: String,
    private val formatDateLong: String,
    private val formatDateTimeLong: String,
    private val formatDateTimeShort: String,
    private val formatTimeShort: String,
    private val formatTimeLong: String,
    private val loggingService: LoggingService?,
) {
    private val logger = Logger.withTag(CustomEventDateFormatter::class.simpleName.toString())

    /**
     * The timeslot pair takes priority over the start and end dates; otherwise the result is the
     * start alone or a start-to-end range, depending on the event's length.
     */
    @Synchronized
    public fun formatEventDate(
        startDate: Instant?,
        endDate: Instant?,
        timeZone: String?,
        timeslotStart: Instant?,
        timeslotEnd: Instant?,
        showDate: Boolean,
        showTime: Boolean,
        showDayName: Boolean = true,
        localeIdentifier: String
    ): String? {
        return try {
            // The locale is resolved before the null checks, so it is parsed even when the method
            // then returns null.
            val locale = localeOf(localeIdentifier)
            // The return inside try leaves the function directly, so a missing date, a missing
            // zone or a false showDate gives null without any logging.
            if (!showDate || timeZone == null || startDate == null) return null
            // ZoneId.of throws for an unknown id, which lands in the catch below and yields null.
            val zoneId = ZoneId.of(timeZone)
            val startDisplayDate = LocalDateTime.ofInstant(startDate.toJavaInstant(), zoneId)

            // Both timeslot ends are needed; in this branch endDate and showTime are ignored and
            // the result is the date line, a newline, then the time range.
            if (timeslotStart != null && timeslotEnd != null) {
                val timeslotString = timeslotFormatter().formatTimeRange(timeslotStart, timeslotEnd, timeZone)
                // showDayName selects the formatDateLong pattern, otherwise formatDateShort.
                val datestring = if (showDayName) dateWithWeekdayFormatter(zoneId, locale).format(startDisplayDate) else dateShortFormatter(zoneId, locale).format(startDisplayDate)
                listOf(datestring, timeslotString).joinToString("\n")
            } else {
                val startDateString: String
                if (showTime) {
                    // showTime switches to the date-time patterns, long or short by showDayName,
                    // mirroring the date-only choice below.
                    startDateString = if (showDayName) dateTimeFormatter(zoneId, locale).format(startDisplayDate) else dateTimeShortFormatter(zoneId, locale).format(startDisplayDate)
                } else {
                    startDateString = if (showDayName) dateWithWeekdayFormatter(zoneId, locale).format(startDisplayDate) else dateShortFormatter(zoneId, locale).format(startDisplayDate)
                }
                if (endDate == null) {
                    return startDateString
                } else {
                    // Whole seconds are used, and the division truncates: 86399 s gives 23 hours,
                    // so only the start is shown, while 86400 s gives 24 and a range. An end
                    // before the start gives negative hours and also shows only the start.
                    val durationSeconds = endDate.epochSeconds - startDate.epochSeconds
                    val hours = durationSeconds / 3600L
                    // Events shorter than a day only show their start
                    return if (hours < 24L) {
                        startDateString
                    } else {
                        // The end is formatted with the same pattern choice as the start, so both
                        // halves of the range look alike.
                        val endDisplayDate = LocalDateTime.ofInstant(endDate.toJavaInstant(), zoneId)
                        val endDateString =
                            if (showTime) {
                                if (showDayName) dateTimeFormatter(zoneId, locale).format(endDisplayDate) else dateTimeShortFormatter(zoneId, locale).format(endDisplayDate)
                            } else {
                                if (showDayName) dateWithWeekdayFormatter(zoneId, locale).format(endDisplayDate) else dateShortFormatter(zoneId, locale).format(endDisplayDate)
                            }
                        listOf(startDateString, endDateString).joinToString(" - ")
                    }
                }
            }
        } catch (t: Throwable) {
            // Only the configured patterns are reported, not the instants, zone or locale passed
            // in.
            loggingService?.logExceptionMapping(
                this::class.simpleName.toString(),
                """
                Formatting failed, values:
                formatDateShort='$formatDateShort'
                formatDateLong='$formatDateLong'
                formatDateTimeLong='$formatDateTimeLong'
                formatDateTimeShort='$formatDateTimeShort'
                formatTimeShort='$formatTimeShort'
                formatTimeLong='$formatTimeLong'
            """.trimIndent(),
                t
            )
            logger.e { "formatEventDate failed: ${t.localizedMessage}" }
            null
        }
    }

    /**
     * Series always use the short date pattern, with no time and no weekday.
     */
    @Synchronized
    public fun formatEventSeriesDates(
        firstDate: Instant?,
        lastDate: Instant?,
        timeZone: String?,
        showDate: Boolean,
        localeIdentifier: String
    ): String? {
        return try {
            if (!showDate || firstDate == null || timeZone == null) return null
            val locale = localeOf(localeIdentifier)
            val zoneId = ZoneId.of(timeZone)
            val startDisplayDate = LocalDateTime.ofInstant(firstDate.toJavaInstant(), zoneId)
            val startDateString = dateShortFormatter(zoneId, locale).format(startDisplayDate)
            if (lastDate == null) {
                // This goes to the global Logger, not to the tagged instance logger.
                Logger.d { "formatted no end" }
                return startDateString
            }
            val endDisplayDate = LocalDateTime.ofInstant(lastDate.toJavaInstant(), zoneId)
            val endDateString = dateShortFormatter(zoneId, locale).format(endDisplayDate)
            // Comparing formatted strings collapses two instants that render identically into one
            // date, e.g. two times on the same local day when the pattern shows only the day,
            // month and year.
            return if (startDateString == endDateString) {
                startDateString
            } else {
                listOf(startDateString, endDateString).joinToString(" - ")
            }
        } catch (t: Throwable) {
            loggingService?.logExceptionMapping(
                this::class.simpleName.toString(),
                """
                Formatting series dates failed, values:
                formatDateShort='$formatDateShort'
                formatDateLong='$formatDateLong'
                formatDateTimeLong='$formatDateTimeLong'
                formatDateTimeShort='$formatDateTimeShort'
                formatTimeShort='$formatTimeShort'
                formatTimeLong='$formatTimeLong'
            """.trimIndent(),
                t
            )
            logger.e { "formatEventSeriesDates failed: ${t.localizedMessage}" }
            null
        }
    }

    /**
     * The parameters are non-null, so, unlike the other methods, there is no early null return;
     * null comes only from a failure.
     */
    @Synchronized
    public fun formatMonthName(eventDate: Instant, timeZone: String, localeIdentifier: String): String? {
        return try {
            val locale = localeOf(localeIdentifier)
            val zoneId = ZoneId.of(timeZone)
            val displayDate = LocalDateTime.ofInstant(eventDate.toJavaInstant(), zoneId)
            // This uses a fixed pattern rather than a configured one: "LLLL" is the stand-alone
            // full month name in the locale and "yyyy" the year.
            DateTimeFormatter.ofPattern("LLLL yyyy", locale).withZone(zoneId).format(displayDate)
        } catch (t: Throwable) {
            loggingService?.logExceptionMapping(
                this::class.simpleName.toString(),
                """
                Formatting month name failed, values:
                formatDateShort='$formatDateShort'
                formatDateLong='$formatDateLong'
                formatDateTimeLong='$formatDateTimeLong'
                formatDateTimeShort='$formatDateTimeShort'
                formatTimeShort='$formatTimeShort'
                formatTimeLong='$formatTimeLong'
            """.trimIndent(),
                t
            )
            logger.e { "formatMonthName failed: ${t.localizedMessage}" }
            null
        }
    }

    /**
     * Uses the formatTimeShort pattern property; null comes from a missing date or zone, or from a
     * formatting failure.
     */
    @Synchronized
    public fun formatTimeShort(
        date: Instant?,
        timeZone: String?,
        localeIdentifier: String
    ): String? {
        return try {
            if (date == null || timeZone == null) return null
            val locale = localeOf(localeIdentifier)
            val zoneId = ZoneId.of(timeZone)
            val displayDate = LocalDateTime.ofInstant(date.toJavaInstant(), zoneId)
            DateTimeFormatter.ofPattern(formatTimeShort, locale).withZone(zoneId).format(displayDate)
        } catch (t: Throwable) {
            loggingService?.logExceptionMapping(
                this::class.simpleName.toString(),
                """
                Formatting time short failed, values:
                formatDateShort='$formatDateShort'
                formatDateLong='$formatDateLong'
                formatDateTimeLong='$formatDateTimeLong'
                formatDateTimeShort='$formatDateTimeShort'
                formatTimeShort='$formatTimeShort'
                formatTimeLong='$formatTimeLong'
            """.trimIndent(),
                t
            )
            logger.e { "formatTimeShort failed: ${t.localizedMessage}" }
            null
        }
    }

    // A full identifier such as "de_DE" or "de-DE" gives language and region; a bare "de" the
    // language only.
    private fun localeOf(localeIdentifier: String): Locale {
        // Locale.forLanguageTag expects hyphen-separated tags, so underscores are converted first.
        return Locale.forLanguageTag(localeIdentifier.replace('_', '-'))
    }

    private fun dateShortFormatter(
        zoneId: ZoneId,
        locale: Locale,
    ): DateTimeFormatter {
        // A new formatter is built on each call. Because the input is already a local date-time,
        // the attached zone only matters for zone fields in the pattern.
        return DateTimeFormatter.ofPattern(formatDateShort, locale).withZone(zoneId)
    }

    private fun dateTimeFormatter(
        zoneId: ZoneId,
        locale: Locale,
    ): DateTimeFormatter {
        // Backs the day-name variant when the time is shown.
        return DateTimeFormatter.ofPattern(formatDateTimeLong, locale).withZone(zoneId)
    }

    private fun dateTimeShortFormatter(
        zoneId: ZoneId,
        locale: Locale,
    ): DateTimeFormatter {
        return DateTimeFormatter.ofPattern(formatDateTimeShort, locale).withZone(zoneId)
    }

    private fun dateWithWeekdayFormatter(
        zoneId: ZoneId,
        locale: Locale,
    ): DateTimeFormatter {
        // Backs the day-name variant when the time is not shown.
        return DateTimeFormatter.ofPattern(formatDateLong, locale).withZone(zoneId)
    }

    private fun timeslotFormatter(): CustomTimeIntervalFormatter {
        // A new interval formatter is created per call from the two time patterns, and it is given
        // the raw zone string instead of the ZoneId.
        return CustomTimeIntervalFormatter(formatTimeShort, formatTimeLong)
    }
}
