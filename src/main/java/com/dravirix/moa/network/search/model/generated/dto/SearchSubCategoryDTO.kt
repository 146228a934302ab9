/*
 * Serializable search sub-category record; id, name and productGroupCount each decode to null when
 * absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchSubCategoryDTO(
    val id: String? = null,
    val name: String? = null,
    val productGroupCount: Double? = null
)
