/*
 * Both coordinates are non-null Doubles, so a value cannot be built without them.
 */
package com.dravirix.moa.service.catalogcontent.models.catalog

data class VenueGeoLocation(
    val latitude: Double,
    val longitude: Double,
)
