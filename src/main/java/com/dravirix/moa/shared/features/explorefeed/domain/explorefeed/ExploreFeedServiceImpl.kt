/*
 * Turns the explore feed repository's Kotlin Result into the SDK's ServiceResult. The offset,
 * which may be null, and the context go to the repository unchanged. A success is wrapped as it
 * is, while a failure is logged and mapped to an SDKException or to GeneralError.Unknown.
 */
package com.dravirix.moa.shared.features.explorefeed.domain.explorefeed

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse

public class ExploreFeedServiceImpl(
    private val exploreFeedRepository: ExploreFeedRepository,
) : ExploreFeedService {

    private val logger = Logger.withTag(ExploreFeedServiceImpl::class.simpleName.toString())

    override suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext,
    ): ServiceResult<ExploreFeedResponse> =
        exploreFeedRepository.getExploreFeed(offset = offset, context = context).fold(
            onSuccess = { response -> ServiceResult.Success(response) },
            onFailure = { error ->
                logger.e { "$LOGGER_PREFIX ❌ getExploreFeed failed. cause='${error.message}'" }
                ServiceResult.Error(error as? SDKException ?: GeneralError.Unknown())
            },
        )

    private companion object {
        const val LOGGER_PREFIX = "ExploreFeed/ExploreFeedService:"
    }
}
