/*
 * Holds one page of product search results, with facets, paging counts, links and an optional
 * fallback kind; every field defaults to null, so input missing any key still decodes.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchProductSearchResultDTO(

	val products: List<SearchProductDTO>? = null,

	val facets: List<SearchFacetDTO>? = null,

	val searchTerm: String? = null,

	val results: Int? = null,

	val totalResults: Double? = null,

	val page: Int? = null,

	val totalPages: Int? = null,

	@SerialName("_links")
	val links: SearchLinksDTO? = null,

	val fallbackSearch: FallbackSearch? = null

) {

	/**
	 * Each constant's serialized name equals its value string.
	 */
	@Serializable
	enum class FallbackSearch(val value: String) {
		@SerialName("phonetic")
		PHONETIC("phonetic"),
		@SerialName("vector")
		VECTOR("vector")
	}
}
