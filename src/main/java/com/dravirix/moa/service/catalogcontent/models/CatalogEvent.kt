/*
 * Immutable catalog event record that holds identifiers, timing as both typed values and strings,
 * display flags, type and status values, images, and optional nested venue and artist.
 */
package com.dravirix.moa.service.catalogcontent.models

import kotlin.time.Instant
import kotlinx.datetime.TimeZone

const val FANTASY_EVENT_DURATION = 4

/**
 * Only tdlEventId is non-null, and startDate, endDate and timeZone default to null, so callers can
 * leave them out.
 */
data class CatalogEvent(
    val tdlEventId: String,
    val webEventId: String?,
    val name: String?,
    val startDate: Instant? = null,
    val endDate: Instant? = null,
    val timeZone: TimeZone? = null,
    val eventDateString: String?,
    val endDateString: String?,
    val timezoneOffset: String?,
    val isEvent: Boolean,
    val showEventDate: Boolean,
    val showEventTime: Boolean,
    val showVenue: Boolean,
    val eventStatusValue: String?,
    val mainTypeValue: String?,
    val subTypeValue: String?,
    val defaultImageUrl: String?,
    val sessionCode: String?,
    val isMedalSession: Boolean,
    val genderBadgeValue: String?,
    val venue: CatalogVenue?,
    val artist: CatalogArtist?,
    val artworkImageUrl: String?
)
