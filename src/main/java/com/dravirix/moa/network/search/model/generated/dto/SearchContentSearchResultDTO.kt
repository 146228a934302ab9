/*
 * One page of a content search response decoded with kotlinx.serialization: matched items, paging
 * counts, links and the fallback search used.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a JSON key absent from the payload decodes to null instead of
 * failing.
 */
@Serializable
data class SearchContentSearchResultDTO (

    @SerialName("content")
    val content : List<SearchContentDTO>? = null,

    @SerialName("searchTerm")
    val searchTerm : String? = null,

    @SerialName("results")
    val results : Int? = null,

    @SerialName("totalResults")
    val totalResults : Double? = null,

    @SerialName("page")
    val page : Int? = null,

    @SerialName("totalPages")
    val totalPages : Int? = null,

    @SerialName("_links")
    val links : SearchLinksDTO? = null,

    @SerialName("fallbackSearch")
    val fallbackSearch : FallbackSearch? = null

) {

    @Serializable
    enum class FallbackSearch(val value: String) {
        
        /**
         * SerialName, not value, fixes the JSON string.
         */
        @SerialName("phonetic")
        PHONETIC("phonetic"),
        
        @SerialName("vector")
        VECTOR("vector");
        
    }

}
