/*
 * Runs the fan-sale eligibility check for one ticket against every ticket currently in the screen
 * state. A success goes to the view model's eligibility handler, and an error becomes a one-shot
 * displayable error message in the UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.update

internal suspend fun checkTicketEligibility(
    viewModel: TicketTabScreenViewModel,
    ticketActionData: TicketActionData
) {
    val tickets = viewModel.uiState.value.tickets.map { it.ticket }
    // This is null when no ticket in the current state has this ID, and the service is still
    // called with null.
    val selectedTicket = tickets.firstOrNull { it.tdlTicketId == ticketActionData.tdlTicketId }

    val result =
        viewModel.fanSaleService.checkEligibilityForTickets(
            tickets = tickets, selectedTicket = selectedTicket
        )
    when (result) {
        is ServiceResult.Success -> viewModel.handleEligibilityResult(
            result.resultObject as EligibilityCheckResult, ticketActionData.tdlTicketId
        )

        is ServiceResult.Error -> {
            val castedSdkException = extractSDKExceptionMessage(result.sdkException)
            // update applies the copy atomically, so state changes made at the same time are not
            // lost.
            viewModel._uiState.update {
                it.copy(
                    triggeredUiStateDisplayableError = viewModel.resourceMapper.mapToSDKErrorMessage(
                        castedSdkException, null
                    ).triggered
                )
            }
        }
    }
}
