package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Merchandise-specific attributes: variations and starting price.
 */
@Serializable
public data class SearchMerchandiseAttributesDTO(
    val type: String? = null,
    val variations: List<SearchVariationDTO>? = null,
    val startingPrice: Double? = null
)
