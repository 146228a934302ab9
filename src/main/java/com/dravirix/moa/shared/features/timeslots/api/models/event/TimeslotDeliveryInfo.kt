package com.dravirix.moa.shared.features.timeslots.api.models.event

/** One way the tickets of the event are delivered. */
data class TimeslotDeliveryInfo(
    val iconUrl: String?,
    val name: String,
    val description: String?,
    val hint: String?,
)
