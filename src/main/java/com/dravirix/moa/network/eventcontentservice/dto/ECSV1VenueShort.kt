/*
 * Serializable venue summary. venueId and venueName have no default, so decoding fails when either
 * is missing or null.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1VenueShort(
    val venueId: String,
    val venueName: String,
    val venueCity: String? = null,
    val venueImg: String? = null,
)
