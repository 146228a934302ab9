/*
 * Draws a month grid of a series' event dates and lets the user page between the given months. The
 * page index is the only local state, saved per series. The selected event is owned by the caller,
 * and picks are reported back through onEventDateSelected. Each event is placed on a day by
 * converting its instant with its own time zone, the picker's zone, or the system zone, in that
 * order. The grid is built Monday-first and padded with empty cells, and each day is drawn by
 * CalendarDay.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotMonthWithEventsUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotSeriesEventUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotsEventAvailabilityUiModel
import java.text.NumberFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * A month calendar of the event dates of a series. Days with an available event can be picked and
 * report that event; the other days of the month are shown but not selectable. The arrows page
 * through the months that hold events. Prices show under the days, marked with an asterisk when
 * the fee hint below the picker applies to them.
 */
@Composable
fun EventDateCalendarPicker(
    eventSeriesId: String,
    timeZone: String?,
    selectedEvent: TimeslotSeriesEventUiModel?,
    onEventDateSelected: (TimeslotSeriesEventUiModel) -> Unit,
    timeSlotEvents: List<TimeslotMonthWithEventsUiModel>,
    isFeeHintVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Returning early keeps the code below from indexing an empty list, where coerceIn on empty
    // indices would throw.
    if (timeSlotEvents.isEmpty()) return
    // The selected date is worked out the same way as the cells' dates, so the highlight lands on
    // the matching cell.
    val selectedDate = selectedEvent?.localDate(timeZone)
    // The page starts at the month of the selected event and is kept per series.
    var monthIndex by rememberSaveable(eventSeriesId) {
        // indexOfFirst gives -1 when nothing is selected or the selected event is in no month, and
        // that is coerced to the first month. This only sets the starting page; a later selection
        // does not move it.
        mutableIntStateOf(
            timeSlotEvents.indexOfFirst { month -> month.events.any { it.eventDateId == selectedEvent?.eventDateId } }
                .coerceAtLeast(0)
        )
    }
    // Clamping keeps a saved index valid when the month list has become shorter since it was
    // saved.
    val month = timeSlotEvents[monthIndex.coerceIn(timeSlotEvents.indices)]
    // Keyed on month and zone, so the grouping by local day is redone only when the page or the
    // zone changes.
    val eventsByDay = remember(month, timeZone) { month.events.groupBy { it.localDate(timeZone) } }
    val locale = Locale.getDefault()

    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Disabled on the first month, so this button never takes the index below 0.
            IconButton(onClick = { monthIndex-- }, enabled = monthIndex > 0) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            // LLLL gives the stand-alone full month name in the device locale, followed by the
            // four-digit year.
            Text(
                text = month.date.format(DateTimeFormatter.ofPattern("LLLL yyyy", locale)),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            // Disabled on the last month, so the index stays within the list.
            IconButton(onClick = { monthIndex++ }, enabled = monthIndex < timeSlotEvents.lastIndex) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // DayOfWeek.entries runs from Monday to Sunday, which matches the Monday-based blank
            // count below.
            DayOfWeek.entries.forEach { day ->
                Text(
                    text = day.getDisplayName(TextStyle.SHORT, locale),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Monday-first weeks; the cells before the 1st and after the last day stay empty.
        val leadingBlanks = month.date.atDay(1).dayOfWeek.value - 1
        // For example, a 30-day month that starts on a Wednesday has dayOfWeek value 3. That gives
        // 2 blanks and 32 cells, which chunk into four full weeks and one week of 4 cells.
        val cells = List(leadingBlanks) { null } + (1..month.date.lengthOfMonth()).map { month.date.atDay(it) }
        cells.chunked(DayOfWeek.entries.size).forEach { week ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                week.forEach { date ->
                    Box(Modifier.weight(1f)) {
                        if (date != null) {
                            // When a day has several events, the first available one is used. A
                            // day with only unavailable events gets null, so it shows no price and
                            // cannot be clicked.
                            val availableEvent = eventsByDay[date]
                                ?.firstOrNull { it.availability == TimeslotsEventAvailabilityUiModel.AVAILABLE }
                            CalendarDay(
                                date = date,
                                event = availableEvent,
                                isSelected = date == selectedDate,
                                isFeeHintVisible = isFeeHintVisible,
                                onClick = { availableEvent?.let(onEventDateSelected) },
                            )
                        }
                    }
                }
                // Pads a short final week with empty boxes of the same weight, so its cells line
                // up with the full rows above.
                repeat(DayOfWeek.entries.size - week.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Draws one circular day cell, filled with the primary colour when selected. It is clickable only
 * when a bookable event exists. The text uses onPrimary when selected, onBackground when bookable,
 * and a dimmed onBackground otherwise.
 */
@Composable
private fun CalendarDay(
    date: LocalDate,
    event: TimeslotSeriesEventUiModel?,
    isSelected: Boolean,
    isFeeHintVisible: Boolean,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp)
            .clip(CircleShape)
            .background(if (isSelected) colors.primary else Color.Transparent)
            .clickable(enabled = event != null, onClick = onClick)
            .semantics { selected = isSelected }
            .aspectRatio(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        val contentColor = when {
            isSelected -> colors.onPrimary
            event != null -> colors.onBackground
            else -> colors.onBackground.copy(alpha = DISABLED_ALPHA)
        }
        Text(text = date.dayOfMonth.toString(), color = contentColor, style = MaterialTheme.typography.bodyMedium)
        // The value shown as the price is numberOfTickets, which the mapper fills from the event's
        // priceFrom.
        val price = event?.numberOfTickets
        if (price != null) {
            Text(
                text = formatPrice(price, event.currency) + if (isFeeHintVisible) "*" else "",
                color = contentColor,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
            )
        }
    }
}

/**
 * The event's own zone wins over the fallback. An id that cannot be parsed falls back to the
 * system zone through runCatching instead of throwing.
 */
private fun TimeslotSeriesEventUiModel.localDate(fallbackTimeZone: String?): LocalDate {
    val zone = (timeZone ?: fallbackTimeZone)?.let { runCatching { TimeZone.of(it) }.getOrNull() }
        ?: TimeZone.currentSystemDefault()
    return date.toLocalDateTime(zone).date.toJavaLocalDate()
}

/**
 * Uses the default locale's number format with no fraction digits, so 19.99 becomes "20". A
 * non-empty currency string is added after a space.
 */
private fun formatPrice(amount: Double, currency: String?): String {
    val number = NumberFormat.getNumberInstance().apply { maximumFractionDigits = 0 }.format(amount)
    return if (currency.isNullOrEmpty()) number else "$number $currency"
}

/**
 * Alpha for the text of days that have no bookable event.
 */
private const val DISABLED_ALPHA = 0.38f
