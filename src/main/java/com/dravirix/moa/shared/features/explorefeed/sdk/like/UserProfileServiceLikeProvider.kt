/*
 * Adapts the user profile service's likes to the explore feed's like provider. watchLikes converts
 * each emitted list of Like records into feed like items, dropping records that cannot be mapped.
 * updateLike builds a Like mutation from the feed's id, status and type and hands it to the
 * service, returning its result. Status mappings are private to this file; type mappings come from
 * the shared mapping file.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk.like

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeItem
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeProvider
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeStatus
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProfileServiceLikeProvider(
    private val userProfileService: UserProfileService,
) : ExploreFeedLikeProvider {
    /**
     * Each upstream emission is mapped independently, so the result updates whenever the profile
     * service's likes flow emits.
     */
    override fun watchLikes(): Flow<List<ExploreFeedLikeItem>> {
        return userProfileService.watchUserLikes().map { likes ->
            likes
                .map { like ->
                    val extRefId = like.externalObjectRef.id
                    val extType = like.externalObjectRef.type?.toExploreFeedLikeType()
                    // Only a missing id or type drops a like; the status is mapped directly
                    // without a null check, unlike in the bookmark provider.
                    if (extRefId == null || extType == null) return@map null
                    return@map ExploreFeedLikeItem(extRefId, extType, like.status.toExploreFeedLikeStatus())
                }
                .filterNotNull()
        }
    }

    override suspend fun updateLike(
        objectExtRefId: String,
        status: ExploreFeedLikeStatus,
        type: ExploreFeedLikeType,
    ): ServiceResult<Unit> {
        // Only the status and the external object reference come from the arguments; the other
        // Like fields get fixed values, and the reference's system is always
        // ExternalObjectSystem.WEB.
        val mutationLike =
            Like(
                null,
                status.toLikeStatus(),
                "",
                null,
                ExternalObjectRef(objectExtRefId, type.toExternalObjectType(), ExternalObjectSystem.WEB),
            )
        return userProfileService.updateUserLike(mutationLike)
    }
}

/**
 * Provides the mapping to the ExploreFeed Service types
 */
private fun LikeStatus.toExploreFeedLikeStatus(): ExploreFeedLikeStatus = when (this) {
    // Exhaustive mapping, so a new LikeStatus constant must be added here before the code
    // compiles.
    LikeStatus.LIKE -> ExploreFeedLikeStatus.LIKE
    LikeStatus.UNLIKE -> ExploreFeedLikeStatus.UNLIKE
}

/**
 * Provides the mapping to the Public UserProfile Service types
 */
private fun ExploreFeedLikeStatus.toLikeStatus(): LikeStatus = when (this) {
    ExploreFeedLikeStatus.LIKE -> LikeStatus.LIKE
    ExploreFeedLikeStatus.UNLIKE -> LikeStatus.UNLIKE
}
