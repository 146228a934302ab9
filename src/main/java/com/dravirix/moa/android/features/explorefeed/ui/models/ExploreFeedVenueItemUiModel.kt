/*
 * Display fields for a venue in the explore feed, kept with the domain item they were built from.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

/**
 * Only id, domainItem and name are required, so views must handle every other field being null.
 */
data class ExploreFeedVenueItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val name: String,
    val street: String?,
    val cityName: String?,
    val ratingAverage: Double?,
    val ratingCount: Int?,
    val squareImageUrl: String?,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val labels: List<String>?
) : ExploreFeedExperienceItemUiModel
