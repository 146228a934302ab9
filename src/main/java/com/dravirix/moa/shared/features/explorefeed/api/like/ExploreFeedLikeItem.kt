/*
 * Like status of one external object, keyed by externalRefId and kind.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

data class ExploreFeedLikeItem(
    val externalRefId: String,
    val type: ExploreFeedLikeType,
    val status: ExploreFeedLikeStatus,
)
