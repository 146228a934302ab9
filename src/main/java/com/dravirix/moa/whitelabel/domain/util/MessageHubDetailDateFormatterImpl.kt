package com.dravirix.moa.whitelabel.domain.util

import com.dravirix.moa.whitelabel.api.util.MessageHubDetailDateFormatter
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Defines how the Creation Date/Time is displayed on the message detail screen.
 * Handles both date-only and date with time formats, including day of the week. <br />
 * Expects an epoch in seconds, no millis.
 */
public class MessageHubDetailDateFormatterImpl: MessageHubDetailDateFormatter {

    override fun formatLocalDateTime(
        epochSeconds: Long,
        appLocale: String,
        showTime: Boolean
    ): String {
        // Input is read as seconds and shown in UTC, not the device zone. Epoch 0 gives "Thu
        // 01.01.1970" for an English locale.
        val dateTime = Instant.fromEpochSeconds(epochSeconds).toLocalDateTime(TimeZone.UTC)

        val localizedDayName = getLocalizedDayName(dateTime.date.dayOfWeek, appLocale)
        val capitalizedDayName = if (localizedDayName.isNotEmpty()) {
            // Some locales return lowercase day names, so only the first character is uppercased.
            localizedDayName[0].uppercaseChar() + localizedDayName.substring(1)
        } else {
            ""
        }

        // Produces dd.MM.yyyy. The year is not padded.
        val datePart = "${
            dateTime.date.dayOfMonth.toString().padStart(2, '0')
        }.${
            dateTime.date.monthNumber.toString().padStart(2, '0')
        }.${dateTime.date.year}"

        val timePart = if (showTime) {
            " ${dateTime.hour.toString().padStart(2, '0')}:${
                dateTime.minute.toString().padStart(2, '0')
            }"
        } else {
            ""
        }

        // An empty day name still leaves a leading space.
        return "$capitalizedDayName $datePart$timePart"
    }

}
