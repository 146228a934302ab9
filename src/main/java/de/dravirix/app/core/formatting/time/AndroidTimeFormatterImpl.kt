/*
 * Passes time ranges straight to the shared CustomTimeIntervalFormatter, which gets the IANA zone
 * name as given.
 */
package de.dravirix.app.core.formatting.time

import com.dravirix.moa.addon.api.util.CustomTimeIntervalFormatter
import com.dravirix.moa.android.core.connect.formatting.time.AndroidTimeFormatter
import kotlin.time.Instant

/** Time ranges in the app's translated patterns. */
class AndroidTimeFormatterImpl(
    private val formatter: CustomTimeIntervalFormatter,
) : AndroidTimeFormatter {
    override fun formatTimeRange(startTime: Instant, endTime: Instant, timezoneIana: String): String =
        formatter.formatTimeRange(startTime, endTime, timezoneIana)
}
