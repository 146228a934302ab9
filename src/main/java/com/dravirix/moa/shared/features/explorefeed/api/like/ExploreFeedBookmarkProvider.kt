/*
 * Bookmark data contract. watchBookmarks emits lists of bookmark items as a Flow, and the
 * suspending updateBookmark sets one object's status and returns a ServiceResult.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

import com.dravirix.moa.core.api.common.ServiceResult
import kotlinx.coroutines.flow.Flow

interface ExploreFeedBookmarkProvider {
    fun watchBookmarks(): Flow<List<ExploreFeedBookmarkItem>>
    suspend fun updateBookmark(
        objectExtRefId: String,
        status: ExploreFeedBookmarkStatus,
        type: ExploreFeedLikeType,
    ): ServiceResult<Unit>
}
