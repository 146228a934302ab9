/*
 * Latitude and longitude pair for profile objects that carry a location.
 */
package com.dravirix.moa.shared.features.profile.api.models.likes

data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
)
