/*
 * Serializable recursive facet node holding nested nodes and flat items; every field defaults to
 * null when absent from input.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchFacetHierarchicalItemDTO(
    val value: String? = null,
    val count: Double? = null,
    val hierarchicalItems: List<SearchFacetHierarchicalItemDTO>? = null,
    val facetItems: List<SearchFacetItemDTO>? = null
)
