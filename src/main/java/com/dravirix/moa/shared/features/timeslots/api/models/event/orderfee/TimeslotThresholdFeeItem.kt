package com.dravirix.moa.shared.features.timeslots.api.models.event.orderfee

/**
 * একটি fee item (paymentFee, deliveryFee, বা processingFee) — একাধিক threshold-এর list।
 */
public data class TimeslotThresholdFeeItem(
    val thresholds: List<TimeslotFeeThreshold>,
)
