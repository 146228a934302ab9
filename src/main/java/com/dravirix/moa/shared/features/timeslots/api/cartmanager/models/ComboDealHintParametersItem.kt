package com.dravirix.moa.shared.features.timeslots.api.cartmanager.models

/** One combo deal: with [sourceAmount] tickets of [sourceName] come [targetAmount] of [targetName]. */
data class ComboDealHintParametersItem(
    val sourceName: String,
    val sourceAmount: Int,
    val priceString: String?,
    val targetName: String,
    val targetAmount: Int,
)
