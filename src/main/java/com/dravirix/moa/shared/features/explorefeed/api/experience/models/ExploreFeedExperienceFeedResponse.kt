package com.dravirix.moa.shared.features.explorefeed.api.experience.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem

/** One page of a swim lane's items; [nextOffset] is null on the last page. */
data class ExploreFeedExperienceFeedResponse(
    val items: List<ExploreFeedExperienceItem>,
    val nextOffset: Int?,
    val id: String,
    val metadata: ExperienceFeedMetadata?,
)
