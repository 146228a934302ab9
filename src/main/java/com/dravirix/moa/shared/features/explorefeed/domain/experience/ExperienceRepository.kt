/*
 * Loads one page of a swim lane's item feed from a URL at an offset with an optional limit,
 * returning a Result that carries either the page or a failure.
 */
package com.dravirix.moa.shared.features.explorefeed.domain.experience

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse

interface ExperienceRepository {
    suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): Result<ExploreFeedExperienceFeedResponse>
}
