/*
 * Models a city in search results so kotlinx serialization can decode it.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves out any key still decodes.
 */
@Serializable
data class SearchCityDTO(
    val cityId: String? = null,
    val name: String? = null,
    val seoName: String? = null,
    val geoLocation: SearchGeoCoordinatesDTO? = null
)
