package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHint

/**
 * A ticket type (reduction) of a price category with its unit [price] and the [amount] of tickets
 * of it in the cart. [isSelectable] is false when no more can be added.
 */
data class TimeslotReductionUiModel(
    val id: String,
    val name: String,
    val isAvailable: Boolean,
    val isSelectable: Boolean,
    val isActive: Boolean,
    val position: Int,
    val price: Double,
    val currency: String,
    val teaser: String?,
    val marketingLabels: List<TimeslotMarketingLabelUiModel>,
    val comboDealHint: ComboDealHint?,
    val amount: Int = 0,
) {
    val currencySymbol: String get() = currency
}
