package com.dravirix.moa.shared.features.explorefeed.api.tracking

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/** Where in the feed a tracked item sits. */
data class ExploreFeedTrackingContext(
    val exploreFeedId: String,
    val swimGroup: ExploreFeedSwimGroup,
    val swimLane: ExploreFeedSwimlane,
    val experienceFeedMetadata: ExperienceFeedMetadata? = null,
)
