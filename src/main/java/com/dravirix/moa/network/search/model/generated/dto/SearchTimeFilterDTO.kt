/*
 * Serializable pair of an optional name and a product group count, each null when missing.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchTimeFilterDTO(
    val name: String? = null,
    val productGroupCount: Double? = null,
)
