/*
 * Wraps the CustomEventDateFormatter injected from Koin for use in composables. The remember
 * function fetches the formatter and keeps one wrapper per formatter instance, and formatEventDate
 * forwards its arguments under the formatter's own parameter names.
 */
package com.dravirix.moa.walletui.ui.common.formatting.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import org.koin.compose.koinInject
import kotlin.time.Instant

/**
 * Formats an event's date line for the wallet views with the wallet's date formats.
 */
class EventDateFormatter(private val formatter: CustomEventDateFormatter) {
    /**
     * Pure forwarding with renamed arguments: listTimeFormat goes to timeslotStart,
     * detailsTimeFormat to timeslotEnd, timeZoneId to timeZone and language to localeIdentifier. A
     * null result comes straight from the formatter.
     */
    fun formatEventDate(
        startDate: Instant?,
        endDate: Instant?,
        timeZoneId: String?,
        listTimeFormat: Instant?,
        detailsTimeFormat: Instant?,
        showEventDate: Boolean,
        showEventTime: Boolean,
        language: String,
    ): String? = formatter.formatEventDate(
        startDate = startDate,
        endDate = endDate,
        timeZone = timeZoneId,
        timeslotStart = listTimeFormat,
        timeslotEnd = detailsTimeFormat,
        showDate = showEventDate,
        showTime = showEventTime,
        localeIdentifier = language,
    )
}

@Composable
fun rememberEventDateFormatter(): EventDateFormatter {
    // Resolved with koinInject, with no fallback like the preview mappers in the other helpers.
    val formatter = koinInject<CustomEventDateFormatter>()
    // Keyed on the formatter, so a new wrapper is built only when a different instance comes back.
    return remember(formatter) { EventDateFormatter(formatter) }
}
