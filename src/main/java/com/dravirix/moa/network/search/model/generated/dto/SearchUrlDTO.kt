package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Web and in-app link of a result.
 */
@Serializable
public data class SearchUrlDTO(
    val web: String? = null,
    val app: String? = null
)
