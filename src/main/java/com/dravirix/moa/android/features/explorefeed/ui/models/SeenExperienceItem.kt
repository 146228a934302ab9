/*
 * Ties an experience item to the swim group, swimlane and index that locate it in the feed.
 */
package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/**
 * indexedItem reads index to pair it with the domain item.
 */
data class SeenExperienceItem(
    val experienceItem: ExploreFeedExperienceItemUiModel,
    val swimGroup: ExploreFeedSwimGroup,
    val swimLane: ExploreFeedSwimlane,
    val index: Int,
)
