/*
 * Holds one product group from a search response as a serializable data class. Every field is
 * nullable with a null default, so any key missing from the payload decodes as null. Nested
 * objects reuse the other search DTOs, and status decodes through the nested enum.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SearchProductGroupV2DTO(
    public val productGroupId: String? = null,
    public val name: String? = null,
    public val description: String? = null,
    public val startDate: Instant? = null,
    public val endDate: Instant? = null,
    public val productCount: Int? = null,
    @Deprecated(message = "This property is deprecated.")
    public val link: String? = null,
    public val url: SearchUrlDTO? = null,
    public val imageUrl: String? = null,
    public val price: Double? = null,
    public val currency: String? = null,
    public val rating: SearchRatingDTO? = null,
    public val categories: List<SearchCategoryDTO>? = null,
    public val tags: List<String>? = null,
    public val hasRecommendation: Boolean? = null,
    public val status: Status? = null,
    public val rankingStatistic: SearchRankingStatisticDTO? = null,
    public val products: List<SearchNestedProductDTO>? = null,
) {
    /**
     * The SerialName on each constant fixes its wire string apart from the Kotlin name, and value
     * repeats that string for use outside serialization.
     */
    @Serializable
    public enum class Status(
        public val `value`: String,
    ) {
        @SerialName(value = "Available")
        AVAILABLE("Available"),
        @SerialName(value = "Cancelled")
        CANCELLED("Cancelled"),
        /**
         * For example, the wire string "SoldOut" decodes to SOLD_OUT.
         */
        @SerialName(value = "SoldOut")
        SOLD_OUT("SoldOut"),
    }
}
