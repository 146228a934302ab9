/*
 * Serializable venue reference whose address is a single string, not a structured address.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1VenueDTO(
    val venueId: String? = null,
    val venueName: String? = null,
    val address: String? = null,
)
