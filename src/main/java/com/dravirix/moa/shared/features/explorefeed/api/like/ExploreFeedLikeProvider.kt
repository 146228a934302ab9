/*
 * Like data contract in the same shape as the bookmark one. watchLikes emits lists of like items,
 * and the suspending updateLike returns a ServiceResult.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

import com.dravirix.moa.core.api.common.ServiceResult
import kotlinx.coroutines.flow.Flow

interface ExploreFeedLikeProvider {
    fun watchLikes(): Flow<List<ExploreFeedLikeItem>>
    suspend fun updateLike(
        objectExtRefId: String,
        status: ExploreFeedLikeStatus,
        type: ExploreFeedLikeType,
    ): ServiceResult<Unit>
}
