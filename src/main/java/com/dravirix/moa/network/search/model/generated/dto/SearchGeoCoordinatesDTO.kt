/*
 * Serializable latitude and longitude pair; either may be null.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
public data class SearchGeoCoordinatesDTO(
    val latitude: Double? = null,
    val longitude: Double? = null
)
