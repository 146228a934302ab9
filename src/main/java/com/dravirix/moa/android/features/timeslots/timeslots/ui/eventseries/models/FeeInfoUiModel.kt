/*
 * Builds the UI copy of shared fee info by converting the fee hint through FeeHintUiModel and
 * passing the price policy text through unchanged.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models

import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo.FeeInfo

data class FeeInfoUiModel(
    val feeHint: FeeHintUiModel?,
    val pricePolicyText: String?,
) {
    companion object {
        /**
         * A null fee hint is skipped by the safe call and stays null instead of being mapped.
         */
        fun from(feeInfo: FeeInfo): FeeInfoUiModel = FeeInfoUiModel(
            feeHint = feeInfo.feeHint?.let { FeeHintUiModel.from(it) },
            pricePolicyText = feeInfo.pricePolicyText,
        )
    }
}
