/*
 * Holds a search cluster's tags, with city statistics and time filters, as a serializable data
 * class.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts JSON that omits any key.
 */
@Serializable
data class SearchClusterTagsDTO(
    val id: String? = null,
    val name: String? = null,
    val productGroupCount: Double? = null,
    val country: String? = null,
    val cities: List<SearchCityStatisticNewDTO>? = null,
    val timeFilters: List<SearchTimeFilterDTO>? = null
)
