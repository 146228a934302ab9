package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param productGroupId The identifier of the SearchProductGroupDTO.
 * @param name The name of the SearchProductGroupDTO.
 * @param description The description of the SearchProductGroupDTO.
 * @param startDate The start date of the event.
 * @param endDate The end date of the event.
 * @param productCount The number of products.
 * @param link The link to the product group.
 * @param url The url of the SearchProductGroupDTO.
 * @param imageUrl The image url of the SearchProductGroupDTO.
 * @param price The price of the SearchProductGroupDTO.
 * @param currency The currency of the SearchProductGroupDTO.
 * @param rating The rating of the SearchProductGroupDTO.
 * @param categories The categories of the SearchProductGroupDTO.
 * @param tags The tags of the SearchProductGroupDTO.
 * @param hasRecommendation The value indicating if the SearchProductGroupDTO has corresponding recommendations.
 * @param status The status of the SearchProductGroupDTO.
 */
@Serializable
data class SearchProductGroupDTO (

    /* The identifier of the SearchProductGroupDTO. */
    @SerialName(value = "productGroupId")
    val productGroupId: String? = null,

    /* The name of the SearchProductGroupDTO. */
    @SerialName(value = "name")
    val name: String? = null,

    /* The description of the SearchProductGroupDTO. */
    @SerialName(value = "description")
    val description: String? = null,

    /* The start date of the event. */
    @SerialName(value = "startDate")
    val startDate: kotlin.time.Instant? = null,

    /* The end date of the event. */
    @SerialName(value = "endDate")
    val endDate: kotlin.time.Instant? = null,

    /* The number of products. */
    @SerialName(value = "productCount")
    val productCount: Int? = null,

    /* The link to the product group. */
    @SerialName(value = "link")
    @Deprecated(message = "This property is deprecated.")
    val link: String? = null,

    /* The url of the SearchProductGroupDTO. */
    @SerialName(value = "url")
    val url: SearchUrlDTO? = null,

    /* The image url of the SearchProductGroupDTO. */
    @SerialName(value = "imageUrl")
    val imageUrl: String? = null,

    /* The price of the SearchProductGroupDTO. */
    @SerialName(value = "price")
    val price: Double? = null,

    /* The currency of the SearchProductGroupDTO. */
    @SerialName(value = "currency")
    val currency: String? = null,

    /* The rating of the SearchProductGroupDTO. */
    @SerialName(value = "rating")
    val rating: SearchRatingDTO? = null,

    /* The categories of the SearchProductGroupDTO. */
    @SerialName(value = "categories")
    val categories: kotlin.collections.List<SearchCategoryDTO>? = null,

    /* The tags of the SearchProductGroupDTO. */
    @SerialName(value = "tags")
    val tags: kotlin.collections.List<kotlin.String>? = null,

    /* The value indicating if the SearchProductGroupDTO has corresponding recommendations. */
    @SerialName(value = "hasRecommendation")
    val hasRecommendation: Boolean? = null,

    /* The status of the SearchProductGroupDTO. */
    @SerialName(value = "status")
    val status: Status? = null
) {

    /**
    * The status of the SearchProductGroupDTO.
    *
    * Values: AVAILABLE,CANCELLED,SOLD_OUT
    */

    @Serializable
    enum class Status(val value: kotlin.String) {
        /**
         * The SerialName, not the Kotlin constant name, sets the JSON text, so renaming a constant
         * leaves the wire format unchanged, but editing a SerialName does change it. The value
         * argument repeats the same string for code that needs it without the serializer, so the
         * two must be kept identical.
         */
        @SerialName(value = "Available") AVAILABLE("Available"),
        /**
         * Matching is exact and case-sensitive: "cancelled" or any status not listed here fails
         * decoding with a SerializationException, unless the Json instance enables
         * coerceInputValues, which turns it into the null default.
         */
        @SerialName(value = "Cancelled") CANCELLED("Cancelled"),
        /**
         * The wire form "SoldOut" has no separator, unlike the constant SOLD_OUT.
         */
        @SerialName(value = "SoldOut") SOLD_OUT("SoldOut");
    }

}
