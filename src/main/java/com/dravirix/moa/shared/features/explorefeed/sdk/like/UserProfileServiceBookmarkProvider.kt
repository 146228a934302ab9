/*
 * Adapts the user profile service's bookmarks to the explore feed's bookmark provider. Reads go
 * through watchBookmarks, which turns each emitted list of profile bookmarks into feed bookmark
 * items. Writes go through updateBookmark, which converts the feed status and type back to profile
 * service types and forwards them. The private status mappings at the end cover both directions,
 * while the type mappings are shared with the like provider.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk.like

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedBookmarkItem
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedBookmarkProvider
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedBookmarkStatus
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.BookmarkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProfileServiceBookmarkProvider(
    private val userProfileService: UserProfileService,
) : ExploreFeedBookmarkProvider {
    /**
     * Each list the profile service emits is converted on its own, so the returned flow emits once
     * per upstream emission with no state kept between them.
     */
    override fun watchBookmarks(): Flow<List<ExploreFeedBookmarkItem>> {
        return userProfileService.watchUserBookmarks().map { bookmarks ->
            bookmarks
                .map { bookmark ->
                    val extRefId = bookmark.externalObjectRef.id
                    // Type and status are nullable on the profile side, hence the safe calls
                    // before mapping.
                    val extType = bookmark.externalObjectRef.type?.toExploreFeedLikeType()
                    val status = bookmark.status?.toExploreFeedBookmarkStatus()
                    // A bookmark missing its id, type or status is dropped instead of failing the
                    // whole list, e.g. three bookmarks where one has a null status yield two
                    // items.
                    if (extRefId == null || extType == null || status == null) return@map null
                    return@map ExploreFeedBookmarkItem(extRefId, extType, status)
                }
                .filterNotNull()
        }
    }

    override suspend fun updateBookmark(
        objectExtRefId: String,
        status: ExploreFeedBookmarkStatus,
        type: ExploreFeedLikeType,
    ): ServiceResult<Unit> {
        // The service's ServiceResult is returned as is, so success or failure reaches the caller
        // without translation.
        return userProfileService.updateUserBookmark(objectExtRefId, status.toBookmarkStatus(), type.toExternalObjectType())
    }
}

/**
 * Provides the mapping to the ExploreFeed Service types
 */
private fun BookmarkStatus.toExploreFeedBookmarkStatus(): ExploreFeedBookmarkStatus = when (this) {
    BookmarkStatus.ACTIVE -> ExploreFeedBookmarkStatus.ACTIVE
    BookmarkStatus.INACTIVE -> ExploreFeedBookmarkStatus.INACTIVE
}

/**
 * Provides the mapping to the Public UserProfile Service types
 */
private fun ExploreFeedBookmarkStatus.toBookmarkStatus(): BookmarkStatus = when (this) {
    ExploreFeedBookmarkStatus.ACTIVE -> BookmarkStatus.ACTIVE
    ExploreFeedBookmarkStatus.INACTIVE -> BookmarkStatus.INACTIVE
}
