/*
 * Turns the experience repository's Kotlin Result for one item feed into the SDK's ServiceResult.
 * The swim lane id, url, offset and nullable limit go to the repository unchanged. A success wraps
 * the response as it is. A failure is logged, then becomes an error that keeps the original
 * exception only when it is already an SDKException.
 */
package com.dravirix.moa.shared.features.explorefeed.domain.experience

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedExperienceFeedResponse

public class ExperienceServiceImpl(
    private val experienceRepository: ExperienceRepository,
) : ExperienceService {

    /**
     * The tag comes from the class's simple name, and the companion prefix is added to each
     * message as well.
     */
    private val logger = Logger.withTag(ExperienceServiceImpl::class.simpleName.toString())

    override suspend fun getItemFeed(
        swimLaneId: String,
        url: String,
        offset: Int,
        limit: Int?,
    ): ServiceResult<ExploreFeedExperienceFeedResponse> =
        experienceRepository.getItemFeed(
            swimLaneId = swimLaneId,
            url = url,
            offset = offset,
            limit = limit,
        ).fold(
            onSuccess = { response ->
                ServiceResult.Success(response)
            },
            onFailure = { error ->
                logger.e { "$LOGGER_PREFIX ❌ getItemFeed failed. cause='${error.message}'" }
                ServiceResult.Error(error as? SDKException ?: GeneralError.Unknown())
            },
        )

    private companion object {
        const val LOGGER_PREFIX = "ExploreFeed/ExperienceService:"
    }
}
