package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.dataprovider

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/** A sandbox swim lane: its model plus the items and texts the dummy feed shows for it. */
data class DummySwimLaneState(
    val swimLaneUUID: String,
    val swimLaneSource: String,
    val swimLanePosition: Int,
    val swimLaneLayoutType: ExploreFeedSwimLaneContentsLayoutType,
    val swimLaneHeadline: String?,
    val swimLaneTitle: String?,
    val swimLaneSubtitle: String?,
    val feedItems: List<ExploreFeedExperienceItem>,
    val swimLane: ExploreFeedSwimlane,
)

/** A sandbox swim group: its model plus its lanes. */
data class DummySwimGroupState(
    val swimGroupUUID: String,
    val swimGroupContentUUID: String,
    val swimGroupPosition: Int,
    val swimGroupLayoutType: ExploreFeedSwimGroupLayoutType,
    val swimGroupLayoutVariation: ExploreFeedSwimGroupLayoutVariation,
    val swimLanes: List<DummySwimLaneState>,
    val swimGroup: ExploreFeedSwimGroup,
)
