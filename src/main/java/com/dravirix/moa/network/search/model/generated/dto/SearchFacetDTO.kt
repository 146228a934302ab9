/*
 * Serializable facet: a name plus three optional item lists (flat, hierarchical and extended),
 * each null rather than empty when absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchFacetDTO(
    val name: String? = null,
    val facetItems: List<SearchFacetItemDTO>? = null,
    val hierarchicalItems: List<SearchFacetHierarchicalItemDTO>? = null,
    val extendedItems: List<SearchExtendedFacetItemDTO>? = null
)
