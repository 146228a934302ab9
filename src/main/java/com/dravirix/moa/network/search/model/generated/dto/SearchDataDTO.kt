/*
 * Serializable holder for an id, name and product group count; each field defaults to null, so
 * absent keys decode as null.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchDataDTO(
    val id: String? = null,
    val name: String? = null,
    val productGroupCount: Double? = null,
)
