/*
 * Holds an order fee as a raw amount and as formatted text.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

data class TimeslotsOrderFeeUiModel(
    val totalFeeAmount: Double,
    val totalFee: String,
)
