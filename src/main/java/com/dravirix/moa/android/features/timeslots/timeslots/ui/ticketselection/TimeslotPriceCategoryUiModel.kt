package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel

/**
 * A price category of the selected timeslot with its default ticket type and its other ones
 * ([reductions]). The totals count the tickets of all of them in the cart.
 */
data class TimeslotPriceCategoryUiModel(
    val id: TimeslotsPriceCategoryId,
    val label: String,
    val isAvailable: Boolean,
    val marketingLabels: List<TimeslotMarketingLabelUiModel>,
    val priceCategoryHint: String?,
    val defaultReduction: TimeslotReductionUiModel,
    val reductions: List<TimeslotReductionUiModel>,
    val position: Int,
    val lowestPrice: Double,
    val hasAvailableReductions: Boolean,
    val vatDescription: String?,
) {
    private val allReductions get() = reductions + defaultReduction

    val totalAmountOfTickets: Int get() = allReductions.sumOf { it.amount }

    val totalPrice: Double get() = allReductions.sumOf { it.amount * it.price }
    val containsComboDeals: Boolean get() = allReductions.any { it.comboDealHint != null }
}
