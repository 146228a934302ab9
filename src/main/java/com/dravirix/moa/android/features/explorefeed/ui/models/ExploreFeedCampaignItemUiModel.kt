/*
 * Carries one explore-feed campaign entry's display data plus its source domain item, implementing
 * ExploreFeedExperienceItemUiModel.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

/**
 * Only id, domainItem and target are non-null; heading, subheading, labels and each of the four
 * image URLs may be absent.
 */
data class ExploreFeedCampaignItemUiModel(
    override val id: String,
    override val domainItem: ExploreFeedExperienceItem,
    val heading: String?,
    val subheading: String?,
    val target: ExploreFeedCampaignTarget,
    val labels: List<String>?,
    val squareImageUrl: String?,
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val bannerImageUrl: String?,
) : ExploreFeedExperienceItemUiModel
