/*
 * Fetches one page of the explore feed from an offset, wrapped in ServiceResult; with no context
 * given it asks for app_feed with no filters.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse

interface ExploreFeedService {
    suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext = ExploreFeedContext(ExploreFeedContext.CONTEXT_APP_FEED)
    ): ServiceResult<ExploreFeedResponse>
}
