/*
 * Kotlinx-serializable holder for one optional name, null when the field is missing.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchParentCategoryDTO(
  val name: String? = null,
)
