/*
 * Immutable UI state for one swim group of an explore feed, identified by feedId and id and
 * ordered by position, with its lanes nested as SwimLaneState entries alongside the group's data
 * model.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupDetails
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only feedId, id, position and swimGroup must be passed; the layout fields and details default to
 * null and swimlanes to an empty persistent list, so a group built from its identity alone has no
 * lanes.
 */
data class SwimGroupState(
    val feedId: String,
    val id: String,
    val position: Int,
    val layoutType: ExploreFeedSwimGroupLayoutType? = null,
    val layoutVariation: ExploreFeedSwimGroupLayoutVariation? = null,
    val details: ExploreFeedSwimGroupDetails? = null,
    val swimlanes: ImmutableList<SwimLaneState> = persistentListOf(),

    // Retain a reference to the swim group datamodel
    val swimGroup: ExploreFeedSwimGroup,
)
