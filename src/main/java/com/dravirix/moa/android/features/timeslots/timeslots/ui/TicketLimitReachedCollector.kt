/*
 * Sets the ticketLimitReached flag on every emission, and nothing in this collector clears it
 * again.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import com.dravirix.moa.android.core.connect.common.updateWith
import kotlinx.coroutines.flow.FlowCollector

internal class TicketLimitReachedCollector(private val viewModel: TimeslotsViewModel) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel._ticketSelectionState.updateWith { copy(ticketLimitReached = true) }
    }

}
