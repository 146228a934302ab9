/*
 * Holds the kotlinx-serialization model of a group search response: product groups, facets, paging
 * counts, links read from the "_links" key, and an optional fallback search mode. Every field
 * defaults to null, so JSON without a given key still decodes.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Group search result object
 */
@Serializable
data class SearchGroupSearchResultV2DTO(
    val productGroups: List<SearchProductGroupV2DTO>? = null,
    val facets: List<SearchFacetDTO>? = null,
    val searchTerm: String? = null,
    val results: Int? = null,
    val totalResults: Double? = null,
    val page: Int? = null,
    val totalPages: Int? = null,
    @SerialName("_links")
    val links: SearchLinksDTO? = null,
    val fallbackSearch: FallbackSearch? = null,
) {
    /**
     * JSON maps to a constant through its SerialName, and each constant's value holds that same
     * string.
     */
    @Serializable
    enum class FallbackSearch(val value: String) {
        @SerialName("phonetic")
        PHONETIC("phonetic"),
        @SerialName("vector")
        VECTOR("vector"),
    }
}
