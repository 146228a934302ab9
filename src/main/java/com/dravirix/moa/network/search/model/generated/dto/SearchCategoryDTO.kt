/*
 * Serializable search category with an optional name and parent category, each null when absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchCategoryDTO(
    val name: String? = null,
    val parentCategory: SearchParentCategoryDTO? = null,
)
