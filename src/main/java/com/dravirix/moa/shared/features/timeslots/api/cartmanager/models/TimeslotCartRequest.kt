package com.dravirix.moa.shared.features.timeslots.api.cartmanager.models

/** The tickets of one price category of a timeslot that go into the basket. */
data class TimeslotCartRequest(
    val eventId: String,
    val timeslotId: String,
    val priceCategoryId: String,
    val promotionId: String?,
    val promotionCode: String?,
    val items: List<TimeslotCartRequestItem>,
)

data class TimeslotCartRequestItem(
    val reductionId: String,
    val amount: Int,
)
