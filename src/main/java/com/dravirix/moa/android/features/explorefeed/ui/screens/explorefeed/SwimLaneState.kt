/*
 * Immutable UI state for one swim lane inside a SwimGroupState, pairing its display text and feed
 * items with the lane's source URL, loading flag and data model.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * isLoading has no default and must be given at every construction, while feedItems starts empty
 * and the text fields and metadata may be null; since all fields are val, a change goes through
 * copy(), which keeps the others as they are.
 */
data class SwimLaneState(
    val id: String,
    val sourceUrl: String,
    val position: Int,
    val layoutType: ExploreFeedSwimLaneContentsLayoutType,
    val headline: String?,
    val title: String?,
    val subtitle: String?,
    val feedItems: ImmutableList<ExploreFeedExperienceItemUiModel> = persistentListOf(),
    val isLoading: Boolean,

    // Retain a reference to the swim lane datamodel
    val swimLane: ExploreFeedSwimlane,

    // Retain a reference to the context for this swim lane
    val experienceFeedMetadata: ExperienceFeedMetadata? = null,
)
