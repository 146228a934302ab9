/*
 * Wraps the fan-sale info URL fetch in a loading flag and launches it in the view model's scope.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun launchFanSaleInfoUrl(viewModel: TicketTabScreenViewModel) {
    viewModel._uiState.update {
        it.copy(isLoading = true)
    }
    viewModel.viewModelScope.launch {
        loadFanSaleInfoUrl(viewModel)
    }.invokeOnCompletion {
        // Clears loading whether the job completes, fails or is cancelled.
        viewModel._uiState.update { value ->
            value.copy(isLoading = false)
        }
    }
}
