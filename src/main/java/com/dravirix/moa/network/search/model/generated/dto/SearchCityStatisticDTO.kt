/*
 * Serializable holder for one city's search statistic, with every field nullable.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when a field is absent.
 */
@Serializable
data class SearchCityStatisticDTO(
    val id: String? = null,
    val name: String? = null,
    val productGroupCount: Double? = null,
)
