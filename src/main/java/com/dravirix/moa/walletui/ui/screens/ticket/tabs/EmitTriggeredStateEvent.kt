/*
 * Flags pull-to-refresh as a triggered one-shot event in the view model's UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.update

internal suspend fun emitTriggeredStateEvent(viewModel: TicketTabScreenViewModel) {
    viewModel._uiState.update {
        it.copy(triggeredPullToRefresh = triggered)
    }
}
