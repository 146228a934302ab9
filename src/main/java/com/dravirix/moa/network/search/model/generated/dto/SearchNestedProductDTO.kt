/*
 * Models one product entry nested in a search response, decoded and encoded with
 * kotlinx.serialization. The enums map the API's wire strings to constants through their serial
 * names and keep the same string in value for use in code.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any key still decodes. With default
 * Json settings, properties still at their null default are left out on encoding.
 */
@Serializable
data class SearchNestedProductDTO(
    val productId: String? = null,
    val productNumber: Int? = null,
    val name: String? = null,
    val type: Type? = null,
    val status: Status? = null,
    @Deprecated("This property is deprecated.")
    val link: String? = null,
    val url: SearchUrlDTO? = null,
    val typeAttributes: SearchAttributesDTO? = null,
    val rating: SearchRatingDTO? = null,
    val tags: List<String>? = null,
    val hasRecommendation: Boolean? = null,
    val rankingStatistic: SearchRankingStatisticDTO? = null
) {
    /**
     * The serial name decides the JSON string, so it and value must stay identical. An unlisted
     * status makes decoding throw under default Json settings.
     */
    @Serializable
    enum class Status(val value: String) {
        @SerialName("Available")
        AVAILABLE("Available"),
        @SerialName("Cancelled")
        CANCELLED("Cancelled"),
        @SerialName("SoldOut")
        SOLD_OUT("SoldOut"),
        @SerialName("Blocked")
        BLOCKED("Blocked"),
        @SerialName("Released")
        RELEASED("Released"),
        @SerialName("GlobalCancellationRelease")
        GLOBAL_CANCELLATION_RELEASE("GlobalCancellationRelease"),
        @SerialName("Moved")
        MOVED("Moved"),
        @SerialName("InProgress")
        IN_PROGRESS("InProgress"),
        @SerialName("Expired")
        EXPIRED("Expired"),
        @SerialName("SalesOnlyProvider")
        SALES_ONLY_PROVIDER("SalesOnlyProvider"),
        @SerialName("RemovedFromDatabase")
        REMOVED_FROM_DATABASE("RemovedFromDatabase"),
        @SerialName("CancellationUpToDate")
        CANCELLATION_UP_TO_DATE("CancellationUpToDate")
    }

    /**
     * Product category, following the same mapping and unknown-value rules as Status.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("LiveEntertainment")
        LIVE_ENTERTAINMENT("LiveEntertainment"),
        @SerialName("Merchandise")
        MERCHANDISE("Merchandise"),
        @SerialName("Cinema")
        CINEMA("Cinema"),
        @SerialName("Leisure")
        LEISURE("Leisure"),
        @SerialName("EntertainmentTravel")
        ENTERTAINMENT_TRAVEL("EntertainmentTravel")
    }
}
