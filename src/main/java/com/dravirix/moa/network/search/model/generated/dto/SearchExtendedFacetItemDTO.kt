/*
 * Serializable facet entry whose value, numeric count and info each default to null when absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchExtendedFacetItemDTO(
    val value: String? = null,
    val count: Double? = null,
    val info: String? = null
)
