/*
 * Kotlinx-serializable wrapper for an optional list of nested products, null when missing.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchProductGroupV2AllOfDTO(
  val products: List<SearchNestedProductDTO>? = null,
)
