/*
 * Mirrors the shared FeeHint enum as a UI-layer enum, with each shared value mapped to the
 * constant of the same name.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models

import com.dravirix.moa.shared.features.timeslots.api.models.eventseries.feeinfo.FeeHint

enum class FeeHintUiModel {
    WITHOUT,
    COMMISSION,
    PRICE_HINT;

    companion object {
        /**
         * The when has no else branch, so adding a FeeHint value stops compilation until it is
         * mapped here.
         */
        fun from(feeHint: FeeHint): FeeHintUiModel = when (feeHint) {
            FeeHint.WITHOUT -> WITHOUT
            FeeHint.COMMISSION -> COMMISSION
            FeeHint.PRICE_HINT -> PRICE_HINT
        }
    }
}
