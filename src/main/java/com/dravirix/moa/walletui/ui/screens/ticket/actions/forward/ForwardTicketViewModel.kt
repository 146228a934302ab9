/*
 * Runs the forward flow over one MutableStateFlow and the isShared flag. executeNextTicketAction
 * resolves the ticket's pass, asks GetTicketShareDataUseCase for share data and hands the data out
 * as the onShareTicket event. The UI then calls handleTicketShared, which swaps in
 * successDescription, and from then on executeNextTicketAction only raises onCloseScreen. The
 * screen is logged on creation and the confirmation on handleTicketShared. Both one-shot events
 * are reset through their consumed methods.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.walletui.domain.usecases.ticket.GetTicketShareDataUseCase
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.models.TicketShareData
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketScreenDestination
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class ForwardTicketScreenState(
    val isLoading: Boolean = false,
    val onCloseScreen: StateEvent = consumed,
    val onShareTicket: StateEventWithContent<TicketShareData> = consumed(),
    val ticketActionStateDescription: TicketActionStateDescription = ForwardTicketViewModel.introDescription,
)

/**
 * Forwarding a ticket: the intro explains it, the action asks for a claim link of the ticket's pass
 * and hands it to the share sheet, and once shared the success step is shown; its button closes.
 */
class ForwardTicketViewModel(
    savedStateHandle: SavedStateHandle,
    private val trackingService: TrackingService,
    private val ticketService: TicketService,
    private val getTicketShareDataUseCase: GetTicketShareDataUseCase,
) : ViewModel() {

    /**
     * The ticket and event ids that drive the pass lookup are read from the SavedStateHandle
     * through the generated destination.
     */
    private val navArgs: ForwardTicketNavArgs = DetailPaneForwardTicketScreenDestination.argsFrom(savedStateHandle)

    private val _uiState = MutableStateFlow(ForwardTicketScreenState())
    val uiState: StateFlow<ForwardTicketScreenState> = _uiState.asStateFlow()

    /**
     * Turns true only in handleTicketShared and is never set back; it decides whether the action
     * fetches share data or closes.
     */
    private var isShared = false

    init {
        // Runs once per view model instance, not on each recomposition.
        trackingService.logScreen(WalletTrackingScreenKey.FORWARD_TICKET.screenName)
    }

    fun executeNextTicketAction() {
        if (isShared) {
            // Once the link has been shared, the button closes and no new share data is requested.
            _uiState.update { it.copy(onCloseScreen = triggered) }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // Null when the ticket is unknown or has no pass.
            val passId = ticketService.getTicket(navArgs.tdlTicketId, navArgs.tdlEventId)?.pass?.id
            // A missing pass and a failed use case both end as a failed Result; the missing pass
            // is wrapped as GeneralError.Unknown.
            val result = passId?.let { getTicketShareDataUseCase.call(it, navArgs.tdlEventId) }
                ?: Result.failure(GeneralError.Unknown())
            // Success only clears loading and raises the share event. The step stays on the intro
            // until handleTicketShared runs, so another tap before then fetches the share data
            // again.
            result
                .onSuccess { data -> _uiState.update { it.copy(isLoading = false, onShareTicket = triggered(data)) } }
                .onFailure { throwable ->
                    _uiState.update {
                        // Keeps the intro and sets its sdkError, so the user can retry; a new
                        // failure overwrites the text.
                        it.copy(
                            isLoading = false,
                            ticketActionStateDescription = it.ticketActionStateDescription.copy(
                                sdkError = throwable.extractSDKExceptionMessage(),
                            ),
                        )
                    }
                }
        }
    }

    /** The share sheet came back: the link is out, so the success step follows. */
    fun handleTicketShared() {
        // Set before the state changes, so the next action closes the screen.
        isShared = true
        // Logged on every call of this method.
        trackingService.logScreen(WalletTrackingScreenKey.FORWARD_TICKET_CONFIRMATION.screenName)
        _uiState.update { it.copy(ticketActionStateDescription = successDescription) }
    }

    fun onCloseScreenConsumed() {
        _uiState.update { it.copy(onCloseScreen = consumed) }
    }

    fun onShareTicketConsumed() {
        // Resetting the share event keeps it from firing again when the state is collected anew.
        _uiState.update { it.copy(onShareTicket = consumed()) }
    }

    companion object {
        /**
         * Default step of ForwardTicketScreenState; it offers a close button but no cancel button.
         */
        val introDescription = TicketActionStateDescription(
            iconEnum = IconResourceEnum.CIRCLE_TICKET_FORWARD,
            headline = WalletTextRes.pass_transfer_start_intro_headline.asTranslatable(),
            description = WalletTextRes.pass_transfer_start_intro_description.asTranslatable(),
            bulletPoints = listOf(
                WalletTextRes.pass_transfer_start_intro_bullet_point_1.asTranslatable(),
                WalletTextRes.pass_transfer_start_intro_bullet_point_2.asTranslatable(),
                WalletTextRes.pass_transfer_start_intro_bullet_point_3.asTranslatable(),
            ),
            highlightedDescription = WalletTextRes.pass_transfer_start_intro_highlighted_description.asTranslatable(),
            actionButton = WalletTextRes.pass_transfer_start_intro_action_button.asTranslatable(),
            showCloseButton = true,
        )

        /**
         * isShared is already set when this step shows, so executeNextTicketAction closes the
         * screen.
         */
        val successDescription = TicketActionStateDescription(
            iconEnum = IconResourceEnum.CIRCLE_CHECK_MARK,
            headline = WalletTextRes.pass_transfer_start_success_headline.asTranslatable(),
            description = WalletTextRes.pass_transfer_start_success_description.asTranslatable(),
            subtitle = WalletTextRes.pass_transfer_start_success_subtitle.asTranslatable(),
            subDescription = WalletTextRes.pass_transfer_start_success_subdescription.asTranslatable(),
            actionButton = WalletTextRes.button_ok.asTranslatable(),
            showCloseButton = true,
        )
    }
}
