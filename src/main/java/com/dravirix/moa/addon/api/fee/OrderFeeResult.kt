package com.dravirix.moa.addon.api.fee

/**
 * Result of a fee calculation.
 */
data class OrderFeeResult(
    val processingFee: Double,
    val venueLevyFee: Double,
    val deliveryFee: Double,
    val paymentFee: Double,
    val feeSum: Double,
)
