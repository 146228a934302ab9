/*
 * Venue detail model in which only venueImg has a default; all other fields must be passed, even
 * when they are null.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class VenueDetailModel(
    val venueId: String?,
    val venueName: String?,
    val venueImg: String? = null,
    val parking: VenueInfoItem?,
    val barrierFree: VenueInfoItem?,
    val transport: VenueInfoItem?,
    val address: VenueAdress?,
    val geoLocation: VenueGeoLocation?,
)
