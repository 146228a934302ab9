package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

/**
 * The price categories of the selected timeslot and the one picked.
 */
data class PriceCategoryState(
    val priceCategories: List<TimeslotPriceCategoryUiModel> = emptyList(),
    val selectedPriceCategoryUiModel: TimeslotPriceCategoryUiModel? = null,
)
