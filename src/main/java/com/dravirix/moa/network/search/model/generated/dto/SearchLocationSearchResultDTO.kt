package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Location Search Result DTO
 *
 * @param searchTerm The search term of this result.
 * @param results The number of results in this response.
 * @param totalResults The total number of results.
 * @param page Current page.
 * @param totalPages Total number of pages.
 * @param links Serialized as `_links`.
 * @param fallbackSearch If present, the fallback search that yielded this result.
 */
@Serializable
data class SearchLocationSearchResultDTO (

    val locations: List<SearchLocationDTO>? = null,

    val searchTerm: String? = null,

    val results: Int? = null,

    val totalResults: Double? = null,

    /* Current page. */
    val page: Int? = null,

    /* Total number of pages. */
    val totalPages: Int? = null,

    @SerialName(value = "_links")
    val links: SearchLinksDTO? = null,

    val fallbackSearch: FallbackSearch? = null

) {

    /**
     * The fallback search that yielded the result.
     *
     * Values: phonetic,vector
     */
    @Serializable
    enum class FallbackSearch(val value: String) {
        @SerialName(value = "phonetic") PHONETIC("phonetic"),
        /**
         * A fallbackSearch string other than these two has no constant to decode into.
         */
        @SerialName(value = "vector") VECTOR("vector");
    }
}
