/*
 * Maps event-content-service event, service-news, venue and artist DTOs into catalog models. Date
 * strings become instants through parseInstant, which uses the DTO's timezoneOffset field as a
 * zone ID, and any parse failure becomes null rather than an exception. toCatalogEvent calls the
 * venue and artist mappers and keeps the raw date strings next to the parsed values.
 */
package com.dravirix.moa.service.catalogcontent.internal.mapper

import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ArtistShort
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventModel
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventShort
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ServiceNews
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1VenueShort
import com.dravirix.moa.service.catalogcontent.models.CatalogArtist
import com.dravirix.moa.service.catalogcontent.models.CatalogEvent
import com.dravirix.moa.service.catalogcontent.models.CatalogVenue
import com.dravirix.moa.service.catalogcontent.models.FANTASY_EVENT_DURATION
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.EventStatus
import com.dravirix.moa.service.catalogcontent.models.catalog.ServiceNews
import com.dravirix.moa.service.catalogcontent.models.catalog.ShowServiceNews

import kotlin.time.Instant

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

/**
 * Reads dateString as an ISO local date-time and places it in the named zone, so 19:30 in a zone
 * two hours ahead of UTC yields 17:30 UTC. A null input, a malformed string or an unknown zone ID
 * all give null.
 */
private fun parseInstant(dateString: String?, tzId: String?): Instant? {
    if (tzId == null || dateString == null) return null
    return runCatching {
        LocalDateTime.parse(dateString)
            .toInstant(TimeZone.of(tzId))
    }.getOrNull()
}

/**
 * An unknown zone ID returns null, so timeZone can be null even when tzId is present.
 */
private fun parseTimeZone(tzId: String?): TimeZone? {
    if (tzId == null) return null
    return runCatching { TimeZone.of(tzId) }.getOrNull()
}

/**
 * The event and end dates are both read in the single timezoneOffset zone. A status value that
 * EventStatus.from rejects by throwing becomes a null status.
 */
internal fun ECSV1EventModel.toDomainModel() =
    CatalogDetailModel(
        eventId = eventId,
        tdlEventId = tdlEventId,
        eventImg = eventImg,
        fanTicketImg = fanTicketImg,
        eventDate = parseInstant(this.eventDate, this.timezoneOffset),
        endDate = parseInstant(this.endDate, this.timezoneOffset),
        timezoneId = this.timezoneOffset,
        status = this.eventStatus?.value?.let { kotlin.runCatching { EventStatus.from(it) }.getOrNull() },
        serviceNews = this.serviceNews?.let { it.toDomainModel() },
        seriesText = seriesText
    )



internal fun ECSV1ServiceNews.toDomainModel(): ServiceNews? {
    // Returns null only when both fields are absent. An unparseable showServiceNews value still
    // yields a ServiceNews, with a null showServiceNews and the url kept.
    if (this.showServiceNews == null && this.url == null) return null
    return ServiceNews(
        showServiceNews = this.showServiceNews?.value?.let { kotlin.runCatching { ShowServiceNews.from(it)  }.getOrNull() },
        url = this.url
    )
}

internal fun ECSV1EventShort.toCatalogEvent(
    tdlEventId: String
): CatalogEvent {
    // If start cannot be parsed and endDate is missing, end also stays null, because the fallback
    // adds hours to start.
    val start = parseInstant(this.eventDate, this.timezoneOffset)
    // Without an end date the event is assumed to last four hours
    val end = parseInstant(this.endDate, this.timezoneOffset) ?: start?.plus(
        value = FANTASY_EVENT_DURATION, unit = DateTimeUnit.HOUR
    )
    // Venue is dropped unless showVenue is true. The default image falls back to the artist image
    // when eventImg is null, and a missing badges block means the event is not a medal session.
    return CatalogEvent(
        webEventId = this.eventId,
        tdlEventId = tdlEventId,
        name = name,
        startDate = start,
        endDate = end,
        timeZone = parseTimeZone(timezoneOffset),
        eventDateString = eventDate,
        endDateString = endDate,
        timezoneOffset = timezoneOffset,
        isEvent = isEvent,
        showEventDate = showEventDate,
        showEventTime = showEventTime,
        showVenue = showVenue,
        eventStatusValue = eventStatus.value,
        mainTypeValue = mainType?.value,
        subTypeValue = subType?.value,
        defaultImageUrl = eventImg ?: artist?.artistImg,
        sessionCode = sessionCode,
        isMedalSession = badges?.isMedalSession ?: false,
        genderBadgeValue = badges?.gender?.value,
        venue = if (showVenue) venue?.toCatalogVenue() else null,
        artist = artist?.toCatalogArtist(),
        artworkImageUrl = artworkImg
    )
}

internal fun ECSV1VenueShort.toCatalogVenue(): CatalogVenue {
    return CatalogVenue(
        id = venueId,
        name = venueName,
        city = venueCity,
        imageUrl = venueImg,
    )
}

internal fun ECSV1ArtistShort.toCatalogArtist(): CatalogArtist {
    return CatalogArtist(
        id = artistId,
        name = artistName,
        imageUrl = artistImg,
    )
}
