package com.dravirix.moa.network.experienceservice

import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceDTO

/**
 * Experience service: the items of one explore feed swim lane, page by page.
 */
interface ExperienceServiceApi {
    /**
     * Loads the page of [swimLaneId] that starts at [offset]. [url] is the lane's item feed source,
     * absolute or relative to the experience service base URL.
     */
    suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): Result<ExperienceServiceResponse>
}

/**
 * The decoded page together with the body it was decoded from, which callers may store.
 */
data class ExperienceServiceResponse(
    val dto: ESV1ExperienceDTO,
    val rawBody: String,
)
