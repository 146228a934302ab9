package com.dravirix.moa.shared.features.timeslots.api.models.event

/** A promotion offered for the event; a corporate one is activated with a code. */
data class TimeslotPromotion(
    val id: String,
    val label: String,
    val isCorporate: Boolean,
    val headline: String?,
    val teaser: String?,
    val termsLink: String?,
)
