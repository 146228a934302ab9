/*
 * Common base of explore-feed card models; being sealed lets the when in toLikeRef cover every
 * subtype without an else branch.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

sealed interface ExploreFeedExperienceItemUiModel {
    val id: String
    val domainItem: ExploreFeedExperienceItem
}
