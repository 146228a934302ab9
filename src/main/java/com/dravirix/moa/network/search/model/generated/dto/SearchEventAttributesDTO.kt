/*
 * Serializable event timing and place: start and end instants plus a nested SearchLocationDTO, all
 * defaulting to null when keys are absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class SearchEventAttributesDTO(
    val startDate: Instant? = null,
    val endDate: Instant? = null,
    val location: SearchLocationDTO? = null,
)
