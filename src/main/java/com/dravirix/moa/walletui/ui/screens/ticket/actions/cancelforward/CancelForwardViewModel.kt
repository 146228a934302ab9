/*
 * Runs a two-step screen over one MutableStateFlow. The state opens on resetDescription, and
 * executeTicketActionByCurrentState looks up the ticket's pass and asks PassService for a new
 * claim link. On success it swaps in successDescription and sets isReset, and after that the same
 * call only raises the close event, so one button serves both steps. A failure keeps the current
 * step and attaches the SDK error text. The UI calls onCloseScreenConsumed once it has acted on
 * the close event.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketScreenDestination
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Immutable snapshot; every change is a copy made inside _uiState.update, which applies
 * atomically, so concurrent updates do not drop each other's fields.
 */
data class CancelForwardTicketScreenState(
    val isLoading: Boolean = false,
    val onCloseScreen: StateEvent = consumed,
    val ticketActionStateDescription: TicketActionStateDescription = CancelForwardViewModel.resetDescription,
)

/**
 * Cancelling a forward: the pass gets a new claim link, which makes the link that was shared
 * before worthless. Then the success step is shown; its button closes.
 */
class CancelForwardViewModel(
    savedStateHandle: SavedStateHandle,
    private val trackingService: TrackingService,
    private val ticketService: TicketService,
    private val passService: PassService,
) : ViewModel() {

    /**
     * The ticket and event ids are read from the SavedStateHandle through the generated
     * destination.
     */
    private val navArgs: CancelForwardTicketNavArgs = DetailPaneCancelForwardTicketScreenDestination.argsFrom(savedStateHandle)

    private val _uiState = MutableStateFlow(CancelForwardTicketScreenState())
    val uiState: StateFlow<CancelForwardTicketScreenState> = _uiState.asStateFlow()

    /**
     * Kept outside uiState; it turns true after a successful request and is never set back, so it
     * decides whether the button requests or closes.
     */
    private var isReset = false

    fun executeTicketActionByCurrentState() {
        if (isReset) {
            // A tap after success raises only the close event, so no further claim link is
            // requested.
            _uiState.update { it.copy(onCloseScreen = triggered) }
            return
        }
        viewModelScope.launch {
            // Loading is raised before the lookup, and both result branches below clear it again.
            _uiState.update { it.copy(isLoading = true) }
            // Null when the ticket is not found or has no pass.
            val passId = ticketService.getTicket(navArgs.tdlTicketId, navArgs.tdlEventId)?.pass?.id
            // A missing pass becomes ServiceResult.Error(GeneralError.Unknown()), so the one error
            // branch covers both a missing pass and a failed request.
            val result = passId?.let { passService.requestNewClaimLinkForPass(it) } ?: ServiceResult.Error(GeneralError.Unknown())
            when (result) {
                is ServiceResult.Success -> {
                    // Set before the state update, so a tap that arrives once the success step
                    // shows already closes.
                    isReset = true
                    _uiState.update { it.copy(isLoading = false, ticketActionStateDescription = successDescription) }
                }
                is ServiceResult.Error -> _uiState.update {
                    // Only sdkError changes, so the user stays on the reset step and can try
                    // again; a later failure overwrites the previous message.
                    it.copy(
                        isLoading = false,
                        ticketActionStateDescription = it.ticketActionStateDescription.copy(sdkError = result.sdkException.extractSDKExceptionMessage()),
                    )
                }
            }
        }
    }

    /**
     * Returns the one-shot close event to consumed so it does not fire again when the state is
     * collected anew.
     */
    fun onCloseScreenConsumed() {
        _uiState.update { it.copy(onCloseScreen = consumed) }
    }

    companion object {
        /**
         * Shared instance that is also the state's default; unlike successDescription it carries a
         * cancel button.
         */
        val resetDescription = TicketActionStateDescription(
            iconEnum = IconResourceEnum.TICKET_CANCEL,
            headline = WalletTextRes.pass_transfer_reset_headline.asTranslatable(),
            description = WalletTextRes.pass_transfer_reset_description.asTranslatable(),
            bulletPoints = listOf(
                WalletTextRes.pass_transfer_reset_bullet_point_1.asTranslatable(),
                WalletTextRes.pass_transfer_reset_bullet_point_2.asTranslatable(),
                WalletTextRes.pass_transfer_reset_bullet_point_3.asTranslatable(),
            ),
            highlightedDescription = WalletTextRes.pass_transfer_reset_highlighted_description.asTranslatable(),
            actionButton = WalletTextRes.pass_transfer_reset_button.asTranslatable(),
            cancelButton = WalletTextRes.pass_transfer_reset_cancel_button.asTranslatable(),
        )

        /**
         * isReset is already true when this step shows, so its close-labelled action button leads
         * executeTicketActionByCurrentState to close.
         */
        val successDescription = TicketActionStateDescription(
            iconEnum = IconResourceEnum.CIRCLE_CHECK_MARK,
            headline = WalletTextRes.pass_transfer_reset_success_headline.asTranslatable(),
            description = WalletTextRes.pass_transfer_reset_success_description.asTranslatable(),
            subtitle = WalletTextRes.pass_transfer_reset_success_subtitle.asTranslatable(),
            subDescription = WalletTextRes.pass_transfer_reset_success_subdescription.asTranslatable(),
            actionButton = WalletTextRes.button_close.asTranslatable(),
            showCloseButton = true,
        )
    }
}
