/*
 * Exposes liked and bookmarked objects as Flows of id sets, so duplicate ids collapse. setLiked
 * takes a Boolean instead of a status enum.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

import com.dravirix.moa.core.api.common.ServiceResult
import kotlinx.coroutines.flow.Flow

interface ExploreFeedLikeService {
    fun watchLikedItemIds(): Flow<Set<String>>

    fun watchBookmarkedItemIds(): Flow<Set<String>>

    suspend fun setLiked(
        objectExtRefId: String,
        type: ExploreFeedLikeType,
        liked: Boolean,
    ): ServiceResult<Unit>
}
