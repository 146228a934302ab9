package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType

/**
 * Maps a card UI model to the like-store `(id, type)` pair, or `null` for types
 * that aren't likeable (campaigns, messages).
 */
fun ExploreFeedExperienceItemUiModel.toLikeRef(): Pair<String, ExploreFeedLikeType>? = when (this) {
    is ExploreFeedArtistItemUiModel -> id to ExploreFeedLikeType.ARTIST
    is ExploreFeedVenueItemUiModel -> id to ExploreFeedLikeType.PLACE
    is ExploreFeedCityItemUiModel -> id to ExploreFeedLikeType.AREA
    is ExploreFeedEventSeriesItemUiModel -> id to ExploreFeedLikeType.PRODUCT_GROUP
    is ExploreFeedEventItemUiModel -> id to ExploreFeedLikeType.PRODUCT
    is ExploreFeedCampaignItemUiModel -> null
    is ExploreFeedMessageItemUiModel -> null
}
