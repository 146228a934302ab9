/*
 * Holds one page of grouped search results decoded with kotlinx.serialization; every field
 * defaults to null so absent JSON keys still decode, and links is read from the key _links.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchGroupSearchResultDTO(
    val productGroups: List<SearchProductGroupDTO>? = null,
    val facets: List<SearchFacetDTO>? = null,
    val searchTerm: String? = null,
    val results: Int? = null,
    val totalResults: Double? = null,
    val page: Int? = null,
    val totalPages: Int? = null,
    @SerialName(value = "_links")
    val links: SearchLinksDTO? = null,
    val fallbackSearch: FallbackSearch? = null,
) {
    /**
     * Constants decode from their SerialName strings; value holds the same string and must be kept
     * equal.
     */
    @Serializable
    enum class FallbackSearch(val value: String) {
        @SerialName("phonetic")
        PHONETIC("phonetic"),

        @SerialName("vector")
        VECTOR("vector"),
    }
}
