/*
 * Models one city search response as kotlinx serializable data: matched cities, the search term,
 * counts, paging, links read from the "_links" key, and a fallback mode; every field defaults to
 * null, so missing keys still decode.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SearchCitySearchResultDTO(
    public val cities: List<SearchCityDTO>? = null,
    public val searchTerm: String? = null,
    public val results: Int? = null,
    public val totalResults: Double? = null,
    public val page: Int? = null,
    public val totalPages: Int? = null,
    @SerialName(value = "_links")
    public val links: SearchLinksDTO? = null,
    public val fallbackSearch: FallbackSearch? = null,
) {
    @Serializable
    public enum class FallbackSearch(
        public val `value`: String,
    ) {
        /**
         * Each SerialName equals the constant's value string, so JSON "vector" decodes to VECTOR
         * and VECTOR.value gives "vector".
         */
        @SerialName(value = "phonetic")
        PHONETIC("phonetic"),
        @SerialName(value = "vector")
        VECTOR("vector"),
    }
}
