/*
 * Checks event date and currency formatting with German-style patterns and separators.
 * CustomEventDateFormatter takes one pattern per date and time style. formatEventDate is given a
 * start, an optional end, a zone id, an optional timeslot start and end, three flags and a
 * language.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.addon.api.util.CurrencyFormatter
import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import kotlin.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormattersTest {

    private val dateFormatter = CustomEventDateFormatter(
        formatDateShort = "dd.MM.yyyy",
        formatDateLong = "EEE, dd.MM.yyyy",
        formatDateTimeLong = "EEE, dd.MM.yyyy HH:mm",
        formatDateTimeShort = "dd.MM.yyyy HH:mm",
        formatTimeShort = "HH:mm",
        formatTimeLong = "HH:mm 'Uhr'",
        loggingService = null,
    )

    private val start = Instant.parse("2026-02-06T19:00:00Z")

    @Test
    fun `event dates show the start, a range for long events and the timeslot below the date`() {
        // 19:00 UTC is 20:00 in Europe/Berlin in February. With the sixth and seventh flags set,
        // date and time appear in the short date-time pattern.
        assertEquals(
            "06.02.2026 20:00",
            dateFormatter.formatEventDate(start, null, "Europe/Berlin", null, null, true, true, false, "de"),
        )
        // With an end two days later and the seventh flag off, only the two short dates are shown,
        // joined by a dash.
        assertEquals(
            "06.02.2026 - 08.02.2026",
            dateFormatter.formatEventDate(
                start, Instant.parse("2026-02-08T19:00:00Z"), "Europe/Berlin", null, null, true, false, false, "de",
            ),
        )
        // A timeslot from 19:00 to 20:30 UTC shows as 20:00 - 21:30 on its own line after the
        // date. It uses the long time pattern, which appends Uhr.
        assertEquals(
            "06.02.2026\n20:00 - 21:30 Uhr",
            dateFormatter.formatEventDate(
                start, null, "Europe/Berlin", start, Instant.parse("2026-02-06T20:30:00Z"), true, true, false, "de",
            ),
        )
    }

    @Test
    fun `event dates are null without a date to show or with an unknown zone`() {
        // With the sixth flag off there is nothing to show, and an unknown zone id gives null
        // instead of an exception.
        assertNull(dateFormatter.formatEventDate(start, null, "Europe/Berlin", null, null, false, true, false, "de"))
        assertNull(dateFormatter.formatEventDate(start, null, "No/Zone", null, null, true, true, false, "de"))
    }

    @Test
    fun `amounts follow the currency sequence and separators`() {
        // The pattern puts the amount {0} before the symbol {1}. The separator string gives the
        // thousands separator first and the decimal separator second.
        val formatter = CurrencyFormatter("{0} {1}", ".,", 8)

        assertEquals("1.234,50 €", formatter.currencyLong(1234.5, "€"))
        // currencyShort drops the decimals of a whole amount but keeps two for any other amount.
        assertEquals("12 €", formatter.currencyShort(12.0, "€"))
        assertEquals("12,30 €", formatter.currencyShort(12.3, "€"))
        assertEquals("9,90 €", formatter.currencyLongOrShort(9.9, "€"))
        // currencyLongOrShort uses the short form for whole amounts and the long form otherwise.
        assertEquals("1.234 €", formatter.currencyLongOrShort(1234.0, "€"))
    }
}
