/*
 * Event list entry. isEvent, the three show flags and eventStatus have no default, so an entry
 * missing any of them fails to decode. Every other field, including main and sub type, artist,
 * badges and venue, is optional and decodes to null.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1EventShort(
    val eventId: String? = null,
    val name: String? = null,
    val eventDate: String? = null,
    val endDate: String? = null,
    val timezoneOffset: String? = null,
    val isEvent: Boolean,
    val showEventDate: Boolean,
    val showEventTime: Boolean,
    val showVenue: Boolean,
    val eventStatus: ECSV1EventStatus,
    val mainType: ECSV1EventMainType? = null,
    val subType: ECSV1EventSubType? = null,
    val eventImg: String? = null,
    val artist: ECSV1ArtistShort? = null,
    val sessionCode: String? = null,
    val badges: ECSV1Badges? = null,
    val venue: ECSV1VenueShort? = null,
    val artworkImg: String? = null,
)
