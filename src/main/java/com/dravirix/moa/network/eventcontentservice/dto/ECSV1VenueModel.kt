/*
 * Serializable venue detail that nests the info item, address and geolocation types. Every field,
 * nested objects included, defaults to null, so partial payloads still decode.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1VenueModel(
    val venueId: String? = null,
    val venueName: String? = null,
    val venueImg: String? = null,
    val parking: ECSV1VenueInfoItem? = null,
    val barrierFree: ECSV1VenueInfoItem? = null,
    val transport: ECSV1VenueInfoItem? = null,
    val address: ECSV1VenueAddress? = null,
    val geoLocation: ECSV1GeoLocation? = null,
)
