/*
 * Serializable search rating holding count and average; either field decodes to null when absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchRatingDTO(
    val count: Int? = null,
    val average: Double? = null
)
