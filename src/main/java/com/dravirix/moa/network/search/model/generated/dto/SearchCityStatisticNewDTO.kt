/*
 * Holds one city's search statistics, including category and time-filter lists, as a
 * kotlinx-serializable record.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that omits any key still succeeds.
 */
@Serializable
data class SearchCityStatisticNewDTO (
    val id: String? = null,
    val name: String? = null,
    val productGroupCount: Double? = null,
    val country: String? = null,
    val mainCategories: List<SearchMainCategoryDTO>? = null,
    val timeFilters: List<SearchTimeFilterDTO>? = null
)
