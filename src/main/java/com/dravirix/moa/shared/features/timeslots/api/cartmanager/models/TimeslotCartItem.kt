package com.dravirix.moa.shared.features.timeslots.api.cartmanager.models

import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotPriceCategory
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotReduction

/** A price category of the timeslot with the tickets picked of each of its reductions. */
data class TimeslotCartItem(
    val priceCategory: TimeslotPriceCategory,
    val reductions: List<TimeslotCartReduction>,
)

/** [isSelectable] is false when no further ticket of the reduction can be added. */
data class TimeslotCartReduction(
    val reduction: TimeslotReduction,
    val amount: Int,
    val isSelectable: Boolean,
    val comboDealHint: ComboDealHint?,
)
