/*
 * The fifteen layouts a swim lane can use. The resultLimit and trackingValue getters have no else
 * branch, so a new constant will not compile until both handle it.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

enum class ExploreFeedSwimLaneContentsLayoutType {
    POSTERWALL_2_BANNERS,
    POSTERWALL_SWIPER,
    PORTRAIT_2_ROWS_LIKE_SWIPER_S,
    PORTRAIT_2_ROWS_SWIPER_S,
    PORTRAIT_1_ROW_LIKE_SWIPER_S,
    PORTRAIT_1_ROW_SWIPER_M,
    PORTRAIT_1_ROW_LIKE_SWIPER_M,
    PORTRAIT_1_ROW_SWIPER_S,
    CAMPAIGN_INAPP_BANNER,
    LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
    LANDSCAPE_2_ROWS_SWIPER_XS,
    LANDSCAPE_3_ROWS_LIKE_SWIPER_XS,
    LANDSCAPE_3_ROWS_SWIPER_XS,
    QUICK_ACCESS_TILES,
    BRAZE_CONTAINER
}
