/*
 * Checks two date formatters from WhitelabelSDKFactory under Robolectric: the message hub detail
 * formatter's output for a fixed epoch value, and the custom formatter's choice of TimeAgoCategory
 * for instants around the current time.
 */
package com.dravirix.moa.whitelabel

import com.dravirix.moa.whitelabel.api.util.TimeAgoCategory
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhitelabelFormattersTest {

    @Test
    fun `message hub dates show the day name, the date and optionally the time in UTC`() {
        val formatter = WhitelabelSDKFactory.messageHubDetailDateFormatter()

        // 43_500 seconds after the epoch is 12 h 5 min, so in UTC it reads Thursday 01.01.1970
        // 12:05; with showTime false only the day and date remain.
        assertEquals("Thu 01.01.1970 12:05", formatter.formatLocalDateTime(43_500, "en", showTime = true))
        assertEquals("Thu 01.01.1970", formatter.formatLocalDateTime(43_500, "en", showTime = false))
    }

    @Test
    fun `time ago categories follow elapsed time and calendar days`() {
        val formatter = WhitelabelSDKFactory.customDateFormatter()
        val now = Clock.System.now()

        assertEquals(TimeAgoCategory.RECENTLY, formatter.calculateTimeAgoCategory(now - 10.minutes, "UTC"))
        // An instant one day in the future also counts as RECENTLY.
        assertEquals(TimeAgoCategory.RECENTLY, formatter.calculateTimeAgoCategory(now + 1.days, "UTC"))
        assertEquals(TimeAgoCategory.DAYS_AGO, formatter.calculateTimeAgoCategory(now - 2.days, "UTC"))
        // An unknown zone id yields null instead of a category.
        assertNull(formatter.calculateTimeAgoCategory(now - 2.days, "Not/AZone"))
    }
}
