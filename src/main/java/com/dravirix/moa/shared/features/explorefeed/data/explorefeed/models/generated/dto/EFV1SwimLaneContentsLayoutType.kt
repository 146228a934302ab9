/*
 * V1 swim lane contents layout types as serialized. Each wire name equals its constant name, and
 * toString returns that wire value.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each entry's value duplicates its SerialName, so the two must change together.
 */
@Serializable
enum class EFV1SwimLaneContentsLayoutType(val value: kotlin.String) {
    @SerialName("POSTERWALL_2_BANNERS")
    POSTERWALL_2_BANNERS("POSTERWALL_2_BANNERS"),
    @SerialName("POSTERWALL_SWIPER")
    POSTERWALL_SWIPER("POSTERWALL_SWIPER"),
    @SerialName("PORTRAIT_2_ROWS_SWIPER_S")
    PORTRAIT_2_ROWS_SWIPER_S("PORTRAIT_2_ROWS_SWIPER_S"),
    @SerialName("PORTRAIT_1_ROW_SWIPER_M")
    PORTRAIT_1_ROW_SWIPER_M("PORTRAIT_1_ROW_SWIPER_M"),
    @SerialName("CAMPAIGN_INAPP_BANNER")
    CAMPAIGN_INAPP_BANNER("CAMPAIGN_INAPP_BANNER"),
    @SerialName("LANDSCAPE_2_ROWS_SWIPER_XS")
    LANDSCAPE_2_ROWS_SWIPER_XS("LANDSCAPE_2_ROWS_SWIPER_XS"),
    @SerialName("LANDSCAPE_3_ROWS_SWIPER_XS")
    LANDSCAPE_3_ROWS_SWIPER_XS("LANDSCAPE_3_ROWS_SWIPER_XS"),
    @SerialName("QUICK_ACCESS_TILES")
    QUICK_ACCESS_TILES("QUICK_ACCESS_TILES"),
    @SerialName("PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S")
    PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S("PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S"),
    @SerialName("LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS")
    LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS("LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS"),
    /**
     * Chosen only when the JSON holds the literal string "UNKNOWN"; this enum sets no fallback for
     * unlisted names.
     */
    @SerialName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    override fun toString(): kotlin.String = value
}
