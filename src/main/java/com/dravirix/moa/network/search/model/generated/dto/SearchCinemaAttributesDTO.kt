/*
 * Serializable cinema attributes with an optional start instant and location, each null when
 * absent.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SearchCinemaAttributesDTO(
    val startDate: Instant? = null,
    val location: SearchLocationDTO? = null,
)
