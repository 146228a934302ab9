/*
 * Groups per-category search attribute objects, and any category may be absent and stay null.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization decode input that omits any category key.
 */
@Serializable
data class SearchAttributesDTO(
    val liveEntertainment: SearchEventAttributesDTO? = null,
    val merchandise: SearchMerchandiseAttributesDTO? = null,
    val entertainmentTravel: SearchTravelAttributesDTO? = null,
    val cinema: SearchCinemaAttributesDTO? = null,
    val leisure: SearchLeisureAttributesDTO? = null,
    val offer: SearchOfferAttributesDTO? = null
)
