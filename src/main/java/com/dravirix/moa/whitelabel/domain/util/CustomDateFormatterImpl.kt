package com.dravirix.moa.whitelabel.domain.util

import co.touchlab.kermit.Logger
import com.dravirix.moa.whitelabel.api.util.CustomDateFormatter
import com.dravirix.moa.whitelabel.api.util.TimeAgoCategory
import com.dravirix.moa.whitelabel.api.util.TimeAgoCategory.DAYS_AGO
import com.dravirix.moa.whitelabel.api.util.TimeAgoCategory.HOURS_AGO
import com.dravirix.moa.whitelabel.api.util.TimeAgoCategory.RECENTLY
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * Checks the time elapsed between the Message Published Date and the current time to return the [TimeAgoCategory].
 */
public class CustomDateFormatterImpl: CustomDateFormatter {

    override fun calculateTimeAgoCategory(
        publishedDate: Instant,
        timeZoneString: String
    ): TimeAgoCategory? {
        // An unknown or malformed zone ID is logged, and the result is null rather than a
        // category.
        val zoneId = try {
            ZoneId.of(timeZoneString)
        } catch (e: Exception) {
            Logger.withTag("CustomDateFormatterImpl").e { "Invalid timezone: $timeZoneString" }
            return null
        }

        val createdInstant = publishedDate.toJavaInstant()
        // Now is read once so the duration check and the calendar-date comparison use the same
        // moment.
        val now = java.time.Instant.now()
        val elapsed = Duration.between(createdInstant, now)

        // Handle future dates defensively
        if (elapsed.isNegative) return RECENTLY

        // Less than one hour ago counts as recent
        if (elapsed.toHours() < 1) {
            return RECENTLY
        }

        // Compare calendar dates
        val publishedDateTime = LocalDateTime.ofInstant(createdInstant, zoneId)
        val nowDateTime = LocalDateTime.ofInstant(now, zoneId)

        // Dates are compared in the given zone, not by elapsed hours. Published at 23:30 and read
        // at 00:45 the next day gives DAYS_AGO after only 75 minutes.
        return if (nowDateTime.toLocalDate() == publishedDateTime.toLocalDate()) {
            // Same day
            HOURS_AGO
        } else {
            // Different day
            DAYS_AGO
        }
    }
}
