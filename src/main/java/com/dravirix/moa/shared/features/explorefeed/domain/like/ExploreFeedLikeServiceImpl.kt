/*
 * Keeps a live view of which explore-feed items the user has liked or bookmarked, and sends each
 * like toggle to one of two stores by item type. Product and product-group entries live in the
 * bookmark store, and the other types live in the like store. Both store streams are collected
 * eagerly on a private scope once the service is built, filtered to active entries of matching
 * types, and merged into one id set.
 */
package com.dravirix.moa.shared.features.explorefeed.domain.like

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedBookmarkProvider
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedBookmarkStatus
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeProvider
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeStatus
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ExploreFeedLikeServiceImpl(
	private val provider: ExploreFeedLikeProvider,
	private val bookmarkProvider: ExploreFeedBookmarkProvider,
	dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ExploreFeedLikeService {

	/**
	 * SupervisorJob keeps a failure in one collection from cancelling the other flows sharing this
	 * scope.
	 */
	private val scope = CoroutineScope(SupervisorJob() + dispatcher)

	/**
	 * Only LIKE entries of like-backed types count, so a product row in the like store is ignored,
	 * and duplicate ids collapse in the set.
	 */
	private val likedIds: StateFlow<Set<String>> = provider.watchLikes()
		.map { list ->
			list.filter { it.status == ExploreFeedLikeStatus.LIKE && it.type.isLikeBacked() }
				.map { it.externalRefId }.toSet()
		}
		.stateIn(scope, SharingStarted.Eagerly, emptySet())

	private val bookmarkedIds: StateFlow<Set<String>> = bookmarkProvider.watchBookmarks()
		.map { list ->
			list.filter { it.status == ExploreFeedBookmarkStatus.ACTIVE && it.type.isBookmarkBacked() }
				.map { it.externalRefId }.toSet()
		}
		.stateIn(scope, SharingStarted.Eagerly, emptySet())

	/** Union of liked and bookmarked item ids */
	private val allLikedIds: StateFlow<Set<String>> = combine(likedIds, bookmarkedIds) { liked, bookmarked ->
		liked + bookmarked
	}.stateIn(scope, SharingStarted.Eagerly, emptySet())

	/**
	 * Returns the union, so a bookmarked product reads as liked: liked {a} and bookmarked {p} give
	 * {a, p}, and readers see an empty set until upstream emits.
	 */
	override fun watchLikedItemIds(): Flow<Set<String>> = allLikedIds

	override fun watchBookmarkedItemIds(): Flow<Set<String>> = bookmarkedIds

	/**
	 * The when covers every type with no else, so a new enum value forces a choice of store, and
	 * the provider's result is returned unchanged.
	 */
	override suspend fun setLiked(objectExtRefId: String, type: ExploreFeedLikeType, liked: Boolean): ServiceResult<Unit> =
		when (type) {
			ExploreFeedLikeType.PRODUCT, ExploreFeedLikeType.PRODUCT_GROUP -> bookmarkProvider.updateBookmark(
				objectExtRefId,
				if (liked) ExploreFeedBookmarkStatus.ACTIVE else ExploreFeedBookmarkStatus.INACTIVE,
				type,
			)
			ExploreFeedLikeType.ARTIST,
			ExploreFeedLikeType.PLACE,
			ExploreFeedLikeType.AREA,
			ExploreFeedLikeType.CATEGORY,
			ExploreFeedLikeType.SUBCATEGORY -> provider.updateLike(
				objectExtRefId,
				if (liked) ExploreFeedLikeStatus.LIKE else ExploreFeedLikeStatus.UNLIKE,
				type,
			)
		}
}

/** Types stored as bookmarks rather than likes */
private fun ExploreFeedLikeType.isBookmarkBacked() = when (this) {
	// Must match the branches in setLiked, or writes land in a store whose stream filters them
	// out.
	ExploreFeedLikeType.PRODUCT, ExploreFeedLikeType.PRODUCT_GROUP -> true
	ExploreFeedLikeType.ARTIST, ExploreFeedLikeType.PLACE,
	ExploreFeedLikeType.AREA, ExploreFeedLikeType.CATEGORY,
	ExploreFeedLikeType.SUBCATEGORY -> false
}

/** Types stored as likes */
private fun ExploreFeedLikeType.isLikeBacked() = !isBookmarkBacked()
