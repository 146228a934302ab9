package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Accommodation data for a room stay.
 *
 * @param location Location of the accommodation.
 * @param price Price of the accommodation.
 * @param rating Rating of the accommodation.
 * @param category Category of the accommodation.
 * @param roomType Type of room at the accommodation.
 */
@Serializable
data class SearchAccommodationDTO(
    val location: SearchLocationDTO? = null,
    val price: Double? = null,
    val rating: Double? = null,
    val category: Int? = null,
    val roomType: String? = null
)
