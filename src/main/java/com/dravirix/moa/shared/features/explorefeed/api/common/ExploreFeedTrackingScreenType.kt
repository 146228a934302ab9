/*
 * Names the screens that feed tracking reports, each mapped by stringValue to a fixed lowercase
 * tracking string.
 */
package com.dravirix.moa.shared.features.explorefeed.api.common

enum class ExploreFeedTrackingScreenType {
    EXPLORE_FEED,
    LISTING_PAGE,
    CUSTOM_FEED;

    val stringValue
        get() = when (this) {
            EXPLORE_FEED -> "explore_feed"
            LISTING_PAGE -> "listing_page"
            CUSTOM_FEED -> "custom_feed"
        }
}
