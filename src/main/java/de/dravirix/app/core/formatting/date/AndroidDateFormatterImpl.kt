/*
 * Passes event, series and month formatting to the shared CustomEventDateFormatter, maps the
 * parameters onto its names and adds the UI locale's language to each call.
 */
package de.dravirix.app.core.formatting.date

import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import java.time.YearMonth
import java.time.ZoneId
import kotlin.time.Instant
import kotlin.time.toKotlinInstant

/** Event dates in the app's translated patterns and UI locale. */
class AndroidDateFormatterImpl(
    private val formatter: CustomEventDateFormatter,
    private val localeProvider: LocaleProvider,
) : AndroidDateFormatter {

    /**
     * Only the language code is used, such as "de" from a German-Germany locale. It is read on
     * every call, so a changed UI locale applies to the next format.
     */
    private fun locale(): String = localeProvider.uiLocale.language

    override fun formatEventDate(
        entityStartDate: Instant?,
        entityEndDate: Instant?,
        entityTimeZoneId: String?,
        startEntranceTime: Instant?,
        endEntranceTime: Instant?,
        showEventDate: Boolean,
        showEventTime: Boolean,
        showDayName: Boolean,
    ): String? = formatter.formatEventDate(
        startDate = entityStartDate,
        endDate = entityEndDate,
        timeZone = entityTimeZoneId,
        timeslotStart = startEntranceTime,
        timeslotEnd = endEntranceTime,
        showDate = showEventDate,
        showTime = showEventTime,
        showDayName = showDayName,
        localeIdentifier = locale(),
    )

    /**
     * Series always show the date.
     */
    override fun formatEventSeries(fromDate: Instant?, toDate: Instant?, timeZoneId: String?): String? =
        formatter.formatEventSeriesDates(fromDate, toDate, timeZoneId, showDate = true, localeIdentifier = locale())

    override fun formatMonthYear(yearMonth: YearMonth, timeZoneId: String): String? {
        // Takes the month's first day at midnight in the given zone, so the instant lies inside
        // that month there even when it falls in the previous month in UTC. ZoneId.of throws for
        // an unknown zone id.
        val firstDay = yearMonth.atDay(1).atStartOfDay(ZoneId.of(timeZoneId)).toInstant().toKotlinInstant()
        return formatter.formatMonthName(firstDay, timeZoneId, locale())
    }
}
