package com.dravirix.moa.shared.features.timeslots.api.models.event

/**
 * For each [sourceAmount] tickets of the source reduction, [targetAmount] tickets of the target
 * reduction come with the order; [priceString] is the deal's price as the shop shows it.
 */
data class ComboDeal(
    val id: String,
    val sourceReductionId: String,
    val sourceAmount: Int,
    val targetReductionId: String,
    val targetAmount: Int,
    val priceString: String?,
)
