package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import com.braze.events.BannersUpdatedEvent
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.api.tracking.SwipeDirection

/**
 * Callbacks for explore feed screen interactions.
 */
data class ExploreFeedActions(
    val onBannersRefreshed: (BannersUpdatedEvent?) -> Unit = {},
    val onFlushViewEvents: (listKey: String) -> Unit = {},
    val onSetRefreshing: (refreshing: Boolean) -> Unit = {},
    val onReload: () -> Unit = {},
    val onTrackClick: (
        item: ExploreFeedExperienceItemUiModel,
        index: Int,
        listKey: String,
        swimGroup: ExploreFeedSwimGroup,
        swimlane: ExploreFeedSwimlane,
        feedData: ExperienceFeedMetadata?,
    ) -> Unit = { _, _, _, _, _, _ -> },
    val onHandleItemClick: (item: ExploreFeedExperienceItemUiModel) -> Unit = {},
    val onRegisterItemSeen: (item: ExploreFeedExperienceItemUiModel, swimGroup: ExploreFeedSwimGroup, swimlane: ExploreFeedSwimlane, listIndex: Int) -> Unit = { _, _, _, _ -> },
    val onTrackSeeMore: (listKey: String) -> Unit = {},
    val onOpenExternalBrowser: (url: String) -> Unit = {},
    val onTrackSwipe: (listKey: String, direction: SwipeDirection, version: String, imageIndex: Int) -> Unit = { _, _, _, _ -> },
    val onLikeClick: (item: ExploreFeedExperienceItemUiModel) -> Unit = {},
    val isItemLiked: (item: ExploreFeedExperienceItemUiModel) -> Boolean = { false },
)
