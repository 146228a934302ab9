package com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee

/**
 * Order fee config।
 *
 * একটি fee item (paymentFee, deliveryFee, processingFee) এর structure:
 * ```
 * {
 *   "thresholds": [
 *     { "fixAmount": ..., "percentAmount": ..., "maxTicketPrice": ... }
 *   ]
 * }
 * ```
 */
public data class TimeslotOrderFee(
    val paymentFee: List<TimeslotThresholdFeeItem>,
    val deliveryFee: List<TimeslotThresholdFeeItem>,
    val processingFee: TimeslotThresholdFeeItem?,
    val pcSurcharge: Map<String, TimeslotOrderFeeSurcharge>,
)
