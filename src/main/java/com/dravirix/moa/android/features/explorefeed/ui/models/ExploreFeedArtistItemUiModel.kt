/*
 * Holds an artist entry's display-ready fields for the explore feed, alongside the domain item it
 * came from, as one kind of experience item UI model.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

/**
 * Every field after name is nullable, so code reading this model must handle null for each.
 */
data class ExploreFeedArtistItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val name: String,
    val ratingAverage: Double?,
    val ratingCount: Int?,
    val onTour: Boolean?,
    val squareImageUrl: String?,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val labels: List<String>?,
) : ExploreFeedExperienceItemUiModel
