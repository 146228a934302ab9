/*
 * Reacts to each emitted reduction by vibrating the device and publishing a one-time
 * price-category feedback event. The emitted value itself is ignored. When the UI consumes the
 * event, it calls back into the view model to mark it consumed.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.shared.features.timeslots.api.models.timeslot.pricecategory.TimeslotReduction
import kotlinx.coroutines.flow.FlowCollector

internal class MaxAllowedTicketsHitCollector(private val viewModel: TimeslotsViewModel) :
    FlowCollector<TimeslotReduction> {
    override suspend fun emit(value: TimeslotReduction) {
        viewModel.deviceHapticFeedbackService.vibrate()
        viewModel._ticketSelectionState.updateWith { copy(priceCategoryFeedbackEvent = OneTimeEvent.Invoked(Unit) {
            viewModel.onMaxAllowedTicketsHitConsumed()
        }) }
    }

}
