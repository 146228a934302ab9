/*
 * Latitude and longitude pair; neither has a default, so both must be present.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1GeoLocation(
    val latitude: Double,
    val longitude: Double,
)
