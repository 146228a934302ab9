/*
 * Starts the personalization flow for one ticket by asking the ticket service how tickets of the
 * current event can be selected. A Single evaluation triggers navigation straight to personalizing
 * this ticket. A Multiple evaluation triggers the ticket-selection screen instead, with this
 * ticket as the main one. Both navigation targets are stored as one-shot triggered events in the
 * UI state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.TicketSelectionEvaluation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.utils.Log
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.update

internal suspend fun navigateToPersonalization(
    viewModel: TicketTabScreenViewModel, ticketActionData: TicketActionData
) {
    when (val result = viewModel.ticketService.getTicketSelectionEvaluation(viewModel.navArgs.tdlEventId)) {
        is ServiceResult.Success -> {
            when (val resultObject = result.resultObject as TicketSelectionEvaluation) {
                TicketSelectionEvaluation.Single -> viewModel._uiState.update {
                    it.copy(
                        triggeredNavigateToTicketPersonalization = TicketPersonalizationScreenNavArgs(
                            tdlTicketId = ticketActionData.tdlTicketId, tdlEventId = viewModel.navArgs.tdlEventId
                        ).triggered
                    )
                }

                is TicketSelectionEvaluation.Multiple -> viewModel._uiState.update {
                    // For example, a maxAmount of 4 is passed on as maxSelectableTickets 4, with
                    // this ticket's ID as mainTicketTdlId.
                    it.copy(
                        triggeredNavigateToTicketSelection = TicketPersonalizationTicketSelectionNavArgs(
                            mainTicketTdlId = ticketActionData.tdlTicketId,
                            tdlEventId = viewModel.navArgs.tdlEventId,
                            maxSelectableTickets = resultObject.maxAmount
                        ).triggered
                    )
                }
            }
        }

        is ServiceResult.Error -> {
            // The failure is logged under the view model's tag together with the SDK exception.
            // The UI state is left unchanged, so no error is shown and no navigation happens.
            Log.e(
                "TicketTabScreenViewModel", "TicketSelectionEvaluation evaluation failed", result.sdkException
            )
        }
    }
}
