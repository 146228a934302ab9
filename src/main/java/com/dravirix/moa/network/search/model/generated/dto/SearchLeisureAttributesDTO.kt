/*
 * Holds optional leisure search attributes; both default to null, so kotlinx.serialization still
 * decodes payloads that omit either key.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SearchLeisureAttributesDTO(
    val startDate: Instant? = null,
    val location: SearchLocationDTO? = null
)
