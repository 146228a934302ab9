/*
 * Holds what one explore feed event entry shows: its name, optional start and end instants with a
 * time zone, artist, venue, city, three image URLs, labels and a target, next to the domain item
 * it came from.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * Apart from id, domainItem and name, every field is nullable, so each missing value must be
 * handled.
 */
data class ExploreFeedEventItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val name: String,
    val dateStart: Instant?,
    val dateEnd: Instant?,
    val timeZone: TimeZone?,
    val eventSeriesName: String?,
    val artistName: String?,
    val artistRatingAverage: Double?,
    val artistRatingCount: Int?,
    val venueName: String?,
    val cityName: String?,
    val squareImageUrl: String?,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val labels: List<String>?,
    val target: ExploreFeedEventTarget?,
) : ExploreFeedExperienceItemUiModel
