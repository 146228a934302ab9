/*
 * Domain value types that explore feed items are built from: artist, artwork, city, date, series,
 * rating and venue.
 */
package com.dravirix.moa.shared.features.explorefeed.api.experience.models

import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedImage
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

data class ExploreFeedArtist(
    val artistId: String?,
    val artistName: String?,
    val rating: ExploreFeedRating? = null,
)

/**
 * Each aspect holds an ExploreFeedImage with two resolutions, where ESV1ArtworkDTO has a single
 * string.
 */
data class ExploreFeedArtwork(
    val alt: String? = null,
    val square: ExploreFeedImage? = null,
    val portrait: ExploreFeedImage? = null,
    val landscape: ExploreFeedImage? = null,
    val widescreen: ExploreFeedImage? = null,
)

data class ExploreFeedCity(
    val cityId: String?,
    val cityName: String?,
)

/**
 * Start time and zone are typed here as Instant and kotlinx TimeZone, while timeZoneId stays a
 * string.
 */
data class ExploreFeedDateInfo(
    val timeZoneId: String?,
    val isoCodeStartDateTimeUTC: Instant?,
    val timezone: TimeZone?,
)

data class ExploreFeedEventSeries(
    val uuid: String?,
    val seriesName: String?,
)

data class ExploreFeedRating(
    val rating: Double?,
    val ratings: Int?,
)

data class ExploreFeedVenue(
    val venueId: String?,
    val venueName: String?,
    val address: String?,
)
