/*
 * Adapts LikesRepository.watchLikes to a plain (String) -> Flow function, so that a user id maps
 * to that user's live list of likes.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import kotlinx.coroutines.flow.Flow

internal class WatchUserLikesReference(private val likesRepository: LikesRepository) :
    Function1<String, Flow<List<Like>>> {
    override fun invoke(userId: String): Flow<List<Like>> = likesRepository.watchLikes(userId)
}
