/*
 * Serializable record with one optional info string, null when the field is absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchExtendedFacetItemAllOfDTO(
    val info: String? = null
)
