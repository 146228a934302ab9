package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * A top-level category in the search response, holding its sub-categories.
 */
@Serializable
public data class SearchMainCategoryDTO(
    val id: String? = null,
    val name: String? = null,
    val productGroupCount: Double? = null,
    val subCategories: List<SearchSubCategoryDTO>? = null
)
