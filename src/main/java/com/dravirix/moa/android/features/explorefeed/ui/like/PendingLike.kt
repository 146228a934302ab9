package com.dravirix.moa.android.features.explorefeed.ui.like

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType

/** Describes a like toggle that is still pending. */
data class PendingLike(
    val item: ExploreFeedExperienceItemUiModel,
    val id: String,
    val type: ExploreFeedLikeType,
    /** The value the like toggles to (true = now liked, false = unliked). */
    val targetLiked: Boolean,
)
