package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** The venue of an event series. */
@Serializable
data class TSV1VenueDTO(
    val venueCity: String? = null,
    val venueName: String? = null,
)
