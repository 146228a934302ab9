/*
 * Like on/off state, passed to updateLike and held by ExploreFeedLikeItem.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

enum class ExploreFeedLikeStatus {
    LIKE,
    UNLIKE,
}
