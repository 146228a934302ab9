/*
 * Works out an event's start and end instants from two sources, ECS and ticket, each giving local
 * date-time strings and a zone id. ECS values take precedence over ticket values. defineDates
 * joins the results into DefinedDates and flags a postponement.
 */
package com.dravirix.moa.wallet.data.liveevent.mapper

import kotlin.time.Instant

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

private const val defaultEventDurationHours = 4

class DateTransformerForEvent(
    private val ticketStartString: String?,
    private val ecsStartString: String?,
    private val ticketEndString: String?,
    private val ecsEndString: String?,
    private val ticketTimeZone: String?,
    private val ecsTimeZone: String?,
) {
    internal fun defineDates(): DefinedDates {
        val ticketStart = startDatetimeFromTicket()
        // The ticket start is used only when the ECS string or zone is missing.
        val start = startDatetimeFromECS() ?: ticketStart
        val end = endDatetime()

        // A null ecsTimeZone keeps isPostponed false. A ticket start that is null while the ECS
        // start is set also counts as postponed.
        return DefinedDates(
            startDate = start,
            endDate = end,
            originStartDate = ticketStart,
            isPostponed = start != ticketStart && ecsTimeZone != null
        )
    }

    private fun dateTimeFromString(dtString: String?, tz: String?): Instant? {
        return if (dtString != null && tz != null) {
            // Malformed strings or unknown zone ids throw rather than yield null.
            LocalDateTime
                .parse(dtString)
                .toInstant(TimeZone.of(tz))
        } else {
            null
        }
    }

    private fun startDatetimeFromECS(): Instant? {
        return dateTimeFromString(ecsStartString, ecsTimeZone)
    }

    private fun startDatetimeFromTicket(): Instant? {
        return dateTimeFromString(ticketStartString, ticketTimeZone)
    }

    // Without a known end, the event is assumed to last a fixed number of hours after its start.
    private fun endDatetime(): Instant? {
        // Fallback order: ECS end, ticket end, ECS start plus 4 hours, then ticket start plus 4
        // hours. For example, a ticket start of 18:00 alone gives an end of 22:00. The hours are
        // elapsed time and are not adjusted for daylight-saving shifts.
        val ecsEnd = dateTimeFromString(ecsEndString, ecsTimeZone)
        return if (ecsEnd != null) {
            ecsEnd
        } else {
            val ticketEnd = dateTimeFromString(ticketEndString, ticketTimeZone)
            if (ticketEnd != null) {
                ticketEnd
            } else {
                val ecsStart = startDatetimeFromECS()
                if (ecsStart != null) {
                    ecsStart.plus(defaultEventDurationHours, DateTimeUnit.HOUR)
                } else {
                    val ticketStart = startDatetimeFromTicket()
                    if (ticketStart != null) {
                        ticketStart.plus(defaultEventDurationHours, DateTimeUnit.HOUR)
                    } else {
                        null
                    }
                }
            }
        }
    }
}
