package com.dravirix.moa.android.features.explorefeed.ui.like

import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType

/** Timeout in milliseconds when waiting for a profile sync. */
private const val PROFILE_SYNC_TIMEOUT = 10_000L

/**
 * Whether a like of this type is also backed by a bookmark.
 */
internal fun ExploreFeedLikeType.isBookmarkBacked(): Boolean =
    this == ExploreFeedLikeType.PRODUCT || this == ExploreFeedLikeType.PRODUCT_GROUP
