/*
 * Maps a stored event row to the LiveEvent domain model by turning flag values into booleans,
 * parsing enum codes and building dates, venue and artist. Where a date or time zone has both an
 * ecs and an init value, the ecs value wins. An unparsable enum code becomes null, except the main
 * type, which falls back to TICKET. An unparsable start date makes eventStartDate null.
 */
package com.dravirix.moa.wallet.data.common.persistence.mapper

import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.core.data.wallet.EventSQL
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.Artist
import com.dravirix.moa.wallet.api.liveevent.models.event.EventStatus
import com.dravirix.moa.wallet.api.liveevent.models.event.GenderBadge
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventMainType
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventSubType
import com.dravirix.moa.wallet.api.liveevent.models.event.Venue
import com.dravirix.moa.wallet.data.liveevent.mapper.DateTransformerForEvent

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

fun EventSQL.toDomainModel(): LiveEvent {
    // Non-events get no dates, so startDate, endDate, originStartDate and postponedInfo all stay
    // null. Events pass both date sources to DateTransformerForEvent.
    val dates = if (isEvent.getBoolValue().not()) {
        null
    } else {
        DateTransformerForEvent(
            ticketStartString = initStartDate,
            ecsStartString = ecsStartDate,
            ticketEndString = initEndDate,
            ecsEndString = ecsEndDate,
            ticketTimeZone = initTimeZone,
            ecsTimeZone = ecsTimezone
        ).defineDates()
    }
    // With neither zone set, timezone and timezoneString are both null.
    val timezoneString = ecsTimezone ?: initTimeZone
    val timezone = timezoneString?.let(TimeZone::of)
    // The elvis operator binds tighter than &&. So showEventTime is true only when the row has no
    // timeslots and its own flag is set; a null hasTimeslots counts as no timeslots. eventImgUrl
    // falls back to the artist image, and missing hidden or medal flags read as false.
    return LiveEvent(
        tdlEventId = tdlEventId,
        webEventId = webEventId,
        name = name,
        startDate = dates?.startDate,
        endDate = dates?.endDate,
        timezone = timezone,
        timezoneString = timezoneString,
        postponedInfo = dates?.getLiveEventPostponedInfo(
            timeZone = timezone,
            showEventTime = showEventTime.getBoolValue(),
        ),
        originStartDate = dates?.originStartDate,
        isEvent = isEvent.getBoolValue(),
        eventStatus = runCatching { EventStatus.from(eventStatus) }.getOrNull(),
        mainType = runCatching { LiveEventMainType.from(mainType) }.getOrNull() ?: LiveEventMainType.TICKET,
        subType = subType?.let { runCatching { LiveEventSubType.from(it) }.getOrNull() },
        showEventDate = showEventDate.getBoolValue(),
        showEventTime = hasTimeslots?.getBoolValue()?.not()
            ?: true && showEventTime.getBoolValue(),
        hidden = hidden?.getBoolValue() ?: false,
        fgColor = fgColor,
        bgColor = bgColor,
        fanTicketImg = fanTicketImg,
        eventImgUrl = eventImg ?: artistImg,
        sessionCode = sessionCode,
        isMedalSession = isMedalSession?.getBoolValue() ?: false,
        genderBadge = genderBadge?.let(GenderBadge::from),
        venue = venueModel,
        seatmapUrl = seatmapUrl,
        artist = artistModel,
        eventStartDate = eventStartDate,
        artworkImgUrl = artworkImgUrl,
    )
}

/**
 * An artist is built as soon as any one of its id, name or image is present; the others may stay
 * null.
 */
private val EventSQL.artistModel: Artist?
    get() {
        return if (artistId == null && artistName == null && artistImg == null) {
            null
        } else {
            Artist(
                id = artistId,
                name = artistName,
                imageUrl = artistImg
            )
        }
    }

private val EventSQL.venueModel: Venue?
    get() {
        // Reading the fields into locals lets the null checks below smart-cast them to non-null
        // for the Venue constructor.
        val venueId = venueId
        val venueName = venueName
        // A venue needs both an id and a name, and it is still dropped when showVenue is false.
        return if (venueId == null || venueName == null) {
            null
        } else if (this.showVenue.getBoolValue()) {
            Venue(
                id = venueId,
                name = venueName,
                city = venueCity,
                imageUrl = venueImg
            )
        } else {
            null
        }
    }

@OptIn(ExperimentalTime::class)
private val EventSQL.eventStartDate: Instant?
    get() {
        // Date and zone are chosen separately, so an ecs start date is paired with the init zone
        // when ecsTimezone is null.
        val date = ecsStartDate ?: initStartDate
        val timeZone = ecsTimezone ?: initTimeZone
        if (date == null || timeZone == null) return null
        // The string must be an ISO local date-time; a parse error or an unknown zone gives null
        // instead of throwing.
        return runCatching {
            LocalDateTime.parse(date)
                .toInstant(TimeZone.of(timeZone))
        }.getOrNull()
    }
