/*
 * Builds the optional fee display model and the CTA price, which adds any fee to the selected
 * category's total.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import com.dravirix.moa.addon.api.util.CurrencyFormatter
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel

internal fun buildTimeslotsOrderFeeUiModel(
    totalFeeAmount: Double,
    currencySymbol: String,
    currencyFormatter: CurrencyFormatter,
): TimeslotsOrderFeeUiModel? {
    // A fee of exactly zero gives null, so no fee model exists and the CTA sum adds 0.0.
    if (totalFeeAmount == 0.0) return null

    return TimeslotsOrderFeeUiModel(
        totalFeeAmount = totalFeeAmount,
        totalFee = currencyFormatter.currencyLong(totalFeeAmount, currencySymbol),
    )
}

/**
 * Missing inputs count as 0.0: a category of 20.0 with no fee gives 20.0.
 */
internal fun calculateTimeslotsCtaDisplayPrice(
    selectedPriceCategory: TimeslotPriceCategoryUiModel?,
    orderFeeUiModel: TimeslotsOrderFeeUiModel?,
): Double =
    (selectedPriceCategory?.totalPrice ?: 0.0) +
        (orderFeeUiModel?.totalFeeAmount ?: 0.0)
