/*
 * Holds a message card for the explore feed, with optional title, summary and description;
 * toLikeRef returns null for it, so it cannot be liked.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

data class ExploreFeedMessageItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val title: String?,
    val summary: String?,
    val description: String?,
) : ExploreFeedExperienceItemUiModel
