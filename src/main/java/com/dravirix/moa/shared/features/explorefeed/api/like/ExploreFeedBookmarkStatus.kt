/*
 * Bookmark on/off state, passed to updateBookmark and held by ExploreFeedBookmarkItem.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

enum class ExploreFeedBookmarkStatus {
    ACTIVE,
    INACTIVE,
}
