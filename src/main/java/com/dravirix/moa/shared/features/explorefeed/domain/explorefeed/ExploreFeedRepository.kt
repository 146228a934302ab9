/*
 * Declares the explore feed data source, which returns a Kotlin Result; callers that leave out the
 * context get ExploreFeedContext("app_feed").
 */
package com.dravirix.moa.shared.features.explorefeed.domain.explorefeed

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse

public interface ExploreFeedRepository {

    public suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext = ExploreFeedContext("app_feed"),
    ): Result<ExploreFeedResponse>
}
