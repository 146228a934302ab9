/*
 * Holds what an event-series card in the explore feed shows, beside the domain item it was built
 * from; toLikeRef maps it to the PRODUCT_GROUP like type.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * All fields except id, domainItem and name may be null, so rendering code must handle each one
 * missing.
 */
data class ExploreFeedEventSeriesItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val name: String,
    val dateStart: Instant?,
    val dateEnd: Instant?,
    val timeZone: TimeZone?,
    val artistName: String?,
    val artistRatingAverage: Double?,
    val artistRatingCount: Int?,
    val squareImageUrl: String?,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val labels: List<String>?,
    val eventCount: Int?,
    val target: ExploreFeedEventSeriesTarget?,
) : ExploreFeedExperienceItemUiModel
