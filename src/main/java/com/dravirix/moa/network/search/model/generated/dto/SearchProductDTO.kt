package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for product
 *
 * @param imageUrl Url of product cover asset.
 * @param price Price of product.
 * @param currency Currency ISO code.
 * @param categories Categories of product.
 * @param tags List of product tag names
 * @param hasRecommendation Indicates whether the product has a recommendation
 */

@Serializable

data class SearchProductDTO (

    @SerialName("productId")
    val productId: kotlin.String ?= null,

    @SerialName("productNumber")
    val productNumber: kotlin.Int ?= null,

    @SerialName("productGroupId")
    val productGroupId: kotlin.String ?= null,

    @SerialName("name")
    val name: kotlin.String ?= null,

    @SerialName("description")
    val description: kotlin.String ?= null,

    @SerialName("type")
    val type: Type ?= null,

    @SerialName("status")
    val status: Status ?= null,

    @Deprecated(message = "This property is deprecated.")
    @SerialName("link")
    val link: kotlin.String ?= null,

    @SerialName("url")
    val url: SearchUrlDTO ?= null,

    /* Url of product cover asset. */
    @SerialName("imageUrl")
    val imageUrl: kotlin.String ?= null,

    /* Price of product. */
    @SerialName("price")
    val price: kotlin.Double ?= null,

    /* Currency ISO code. */
    @SerialName("currency")
    val currency: kotlin.String ?= null,

    @SerialName("inStock")
    val inStock: kotlin.Boolean ?= null,

    @SerialName("typeAttributes")
    val typeAttributes: SearchAttributesDTO ?= null,

    @SerialName("attractions")
    val attractions: kotlin.collections.List<SearchAttractionDTO> ?= null,

    /* Categories of product. */
    @SerialName("categories")
    val categories: kotlin.collections.List<SearchCategoryDTO> ?= null,

    @SerialName("rating")
    val rating: SearchRatingDTO ?= null,

    /* List of product tag names */
    @SerialName("tags")
    val tags: kotlin.collections.List<kotlin.String> ?= null,

    /* Indicates whether the product has a recommendation */
    @SerialName("hasRecommendation")
    val hasRecommendation: kotlin.Boolean ?= null

)
{
    // Decoding matches the incoming string against each constant's @SerialName, not against value.
    // A type string not listed here makes decoding of the whole product throw a
    // SerializationException, unless the Json instance is set to coerce unknown enum values.
    @Serializable

    enum class Type(val value: kotlin.String) {


        /**
         * Each constant repeats its wire name in value. Keep the two identical so code that reads
         * value sees exactly what the server sends. Renaming a Kotlin constant alone leaves the
         * wire format unchanged.
         */
        @SerialName(value = "LiveEntertainment") LIVE_ENTERTAINMENT("LiveEntertainment"),

        @SerialName(value = "Merchandise") MERCHANDISE("Merchandise"),

        @SerialName(value = "Cinema") CINEMA("Cinema"),

        @SerialName(value = "Leisure") LEISURE("Leisure"),

        @SerialName(value = "EntertainmentTravel") ENTERTAINMENT_TRAVEL("EntertainmentTravel"),

        @SerialName(value = "Offer") OFFER("Offer");

    }

    // Same rules as Type. A new server status must be added here with matching @SerialName and
    // value, or products carrying it fail to decode.
    @Serializable

    enum class Status(val value: kotlin.String) {


        @SerialName(value = "Available") AVAILABLE("Available"),

        @SerialName(value = "Cancelled") CANCELLED("Cancelled"),

        @SerialName(value = "SoldOut") SOLD_OUT("SoldOut"),

        @SerialName(value = "Blocked") BLOCKED("Blocked"),

        @SerialName(value = "Released") RELEASED("Released"),

        @SerialName(value = "GlobalCancellationRelease") GLOBAL_CANCELLATION_RELEASE("GlobalCancellationRelease"),

        @SerialName(value = "Moved") MOVED("Moved"),

        @SerialName(value = "InProgress") IN_PROGRESS("InProgress"),

        @SerialName(value = "Expired") EXPIRED("Expired"),

        @SerialName(value = "SalesOnlyProvider") SALES_ONLY_PROVIDER("SalesOnlyProvider"),

        @SerialName(value = "RemovedFromDatabase") REMOVED_FROM_DATABASE("RemovedFromDatabase"),

        @SerialName(value = "CancellationUpToDate") CANCELLATION_UP_TO_DATE("CancellationUpToDate");

    }

}
