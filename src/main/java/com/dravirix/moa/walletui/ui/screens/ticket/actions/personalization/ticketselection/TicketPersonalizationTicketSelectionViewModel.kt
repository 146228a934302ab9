/*
 * Holds the chosen ticket ids next to the live tickets of the event and combines both into one
 * state flow for the selection screen. The selection starts with the ticket the action came from.
 * It changes only through toggleTicketSelection, which keeps it at or under maxItems from the nav
 * args.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.wallet.WalletSDKFactory
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.ramcosta.composedestinations.generated.destinations.DetailPanePersonalizationTicketSelectionScreenDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

data class TicketPersonalizationTicketSelectionState(
    val tickets: List<Ticket> = emptyList(),
    val selectedTicketIds: Set<String> = emptySet(),
    val maxItems: Int = 1,
) {
    /**
     * Example: maxItems 2 with two ids chosen gives false, so the screen disables the unchosen
     * rows.
     */
    val canSelectMore: Boolean get() = selectedTicketIds.size < maxItems
}

/**
 * The tickets of the event from which the ones to personalize are chosen: the ticket the action
 * started from is chosen first, and no more than the allowed number can be chosen.
 */
class TicketPersonalizationTicketSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    ticketService: TicketService = WalletSDKFactory.ticketService(),
) : ViewModel() {

    /**
     * Read from the saved state through the generated destination; the screen uses its event id
     * when it navigates.
     */
    val navArgs: TicketPersonalizationTicketSelectionNavArgs =
        DetailPanePersonalizationTicketSelectionScreenDestination.argsFrom(savedStateHandle)

    /**
     * The starting ticket is chosen before the user picks anything.
     */
    private val selectedTicketIds = MutableStateFlow(setOf(navArgs.tdlTicketId))

    /**
     * Rebuilt on each change to the ticket list or the selection. The upstream stays active for 5
     * seconds after the last collector leaves, and the initial value has no tickets but already
     * holds the preselected id.
     */
    val uiState: StateFlow<TicketPersonalizationTicketSelectionState> =
        combine(ticketService.watchTicketsForLiveEvent(navArgs.tdlEventId), selectedTicketIds.asStateFlow()) { tickets, selected ->
            TicketPersonalizationTicketSelectionState(tickets, selected, navArgs.maxItems)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            TicketPersonalizationTicketSelectionState(selectedTicketIds = selectedTicketIds.value, maxItems = navArgs.maxItems),
        )

    /**
     * Example with maxItems 1 and {A}: toggling B leaves {A}, toggling A gives {}, and then B
     * gives {B}.
     */
    fun toggleTicketSelection(tdlTicketId: String) {
        selectedTicketIds.update { selected ->
            when {
                tdlTicketId in selected -> selected - tdlTicketId
                selected.size < navArgs.maxItems -> selected + tdlTicketId
                else -> selected
            }
        }
    }
}
