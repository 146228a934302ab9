package com.dravirix.moa.shared.features.explorefeed.api.experience

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse

interface ExperienceService {
    /** One page of the items of swim lane [swimLaneId], read from the lane's source [url]. */
    suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): ServiceResult<ExploreFeedExperienceFeedResponse>
}
