package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state

/**
 * The dialog that tells the activated promotion does not apply to the newly picked event.
 */
sealed interface PromotionUnavailableForEventDialogState {
    data object Hide : PromotionUnavailableForEventDialogState

    data class Show(val promotionTitle: String) : PromotionUnavailableForEventDialogState
}
