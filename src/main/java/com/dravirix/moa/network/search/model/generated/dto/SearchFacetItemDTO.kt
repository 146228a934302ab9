/*
 * Serializable leaf facet entry of value and count, both defaulting to null.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchFacetItemDTO(
    val value: String? = null,
    val count: Double? = null
)
