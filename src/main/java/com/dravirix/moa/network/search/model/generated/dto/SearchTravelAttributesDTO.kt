/*
 * Serializable record of optional start and end instants, a starting price, event details and an
 * accommodation list, each left null when missing from decoded input.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class SearchTravelAttributesDTO(
    val startDate: Instant? = null,
    val endDate: Instant? = null,
    val startingPrice: Double? = null,
    val event: SearchEventAttributesDTO? = null,
    val accommodations: List<SearchAccommodationDTO>? = null,
)
