package com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee

/**
 * একটি threshold = একটি fee slab।
 */
public data class TimeslotFeeThreshold(
    val fixAmount: Int?,
    val percentAmount: Int?,
    val maxTicketPrice: Int?,
)
