/*
 * Maps each layout type to an optional result limit and to a string used for tracking. Both
 * getters are exhaustive when expressions keyed on the enum, so the two tables always cover the
 * same constants. The JvmName annotation sets the name of the generated facade class. Java callers
 * reach these extensions as static methods on ExploreFeedSwimLaneContentsLayoutTypeKt, with the
 * receiver as the first argument.
 */
@file:JvmName("ExploreFeedSwimLaneContentsLayoutTypeKt")

package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

/**
 * Only POSTERWALL_SWIPER returns null, so callers must handle a missing limit. The other values
 * are 1 for CAMPAIGN_INAPP_BANNER and BRAZE_CONTAINER, and 2 for POSTERWALL_2_BANNERS. The four
 * PORTRAIT_1_ROW variants get 12, and every two-row portrait, landscape and QUICK_ACCESS_TILES
 * layout gets 24.
 */
val ExploreFeedSwimLaneContentsLayoutType.resultLimit: Int?
    get() = when (this) {
        ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS -> 2
        ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER -> null
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S -> 24
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> 24
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_S -> 12
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> 12
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_M -> 12
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> 12
        ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER -> 1
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS -> 24
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> 24
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_LIKE_SWIPER_XS -> 24
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> 24
        ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES -> 24
        ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> 1
    }

/**
 * Each branch returns a literal equal to the constant's current name. Because the strings are
 * written out rather than taken from name, renaming a constant leaves its tracked value unchanged.
 */
val ExploreFeedSwimLaneContentsLayoutType.trackingValue: String
    get() = when (this) {
        ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS -> "POSTERWALL_2_BANNERS"
        ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER -> "POSTERWALL_SWIPER"
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S -> "PORTRAIT_2_ROWS_LIKE_SWIPER_S"
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> "PORTRAIT_2_ROWS_SWIPER_S"
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_S -> "PORTRAIT_1_ROW_LIKE_SWIPER_S"
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> "PORTRAIT_1_ROW_SWIPER_M"
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_M -> "PORTRAIT_1_ROW_LIKE_SWIPER_M"
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> "PORTRAIT_1_ROW_SWIPER_S"
        ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER -> "CAMPAIGN_INAPP_BANNER"
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS -> "LANDSCAPE_2_ROWS_LIKE_SWIPER_XS"
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> "LANDSCAPE_2_ROWS_SWIPER_XS"
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_LIKE_SWIPER_XS -> "LANDSCAPE_3_ROWS_LIKE_SWIPER_XS"
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> "LANDSCAPE_3_ROWS_SWIPER_XS"
        ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES -> "QUICK_ACCESS_TILES"
        ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> "BRAZE_CONTAINER"
    }
