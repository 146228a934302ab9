/*
 * Carries one explore-feed city entry's display data plus its source domain item.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

/**
 * Name is non-null; labels and the three image URLs may be null.
 */
data class ExploreFeedCityItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val name: String,
    val squareImageUrl: String?,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val labels: List<String>?,
) : ExploreFeedExperienceItemUiModel
