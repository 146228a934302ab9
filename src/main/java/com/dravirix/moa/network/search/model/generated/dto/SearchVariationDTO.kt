/*
 * Serializable named variation with a value and an optional Double price.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchVariationDTO(
    val name: String? = null,
    val value: String? = null,
    val price: Double? = null
)
