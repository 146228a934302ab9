package com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state

import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.PromotionCode
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel

/**
 * The promotion chosen for the event and the one active on it, paired with the code it was
 * activated with (null without a code). The events report an activation once.
 */
data class TimeslotEventPromotionState(
    val selectedEventPromotion: TimeslotEventPromotionUiModel? = null,
    val activatedPromotion: Pair<TimeslotEventPromotionUiModel, PromotionCode?>? = null,
    val isActivating: Boolean = false,
    val promotionError: Boolean = false,
    val promotionActivationSuccess: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val promotionActivationError: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val showPromotionUnavailableForEventDialog: PromotionUnavailableForEventDialogState =
        PromotionUnavailableForEventDialogState.Hide,
)
