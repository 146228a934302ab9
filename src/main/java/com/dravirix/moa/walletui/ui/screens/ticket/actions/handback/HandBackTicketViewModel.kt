/*
 * Runs the hand-back dialog as two steps kept in one state flow: the intro description, then the
 * success description once the SDK calls succeed. Every press of the main button goes to
 * executeNextTicketAction. Before success it loads the ticket by the nav-arg ids, prepares the
 * HAND_BACK_HOLDER action and then returns the pass to its purchaser. After success it only fires
 * the close event. A failure keeps the current step and adds the SDK error message to it, and the
 * screen must call onCloseScreenConsumed once it has handled the close event.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.handback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Starts on the intro step with no loading and no pending close; only the view model replaces the
 * description with the success step.
 */
data class HandBackTicketScreenState(
    val isLoading: Boolean = false,
    val onCloseScreen: StateEvent = consumed,
    val ticketActionStateDescription: TicketActionStateDescription = HandBackTicketViewModel.introDescription,
)

/**
 * Handing a forwarded ticket back: the SDK checks the hand-back action on the ticket and hands the
 * pass back to its purchaser, then the success step is shown; its button closes.
 */
class HandBackTicketViewModel(
    private val navArgs: HandBackTicketNavArgs,
    private val trackingService: TrackingService,
    private val passService: PassService,
    private val ticketService: TicketService,
) : ViewModel() {

    /**
     * Only this view model writes the state; the screen reads the read-only view below.
     */
    private val _uiState = MutableStateFlow(HandBackTicketScreenState())
    val uiState: StateFlow<HandBackTicketScreenState> = _uiState.asStateFlow()

    /**
     * Set only after a successful hand-back, so the next press closes the screen instead of
     * calling the SDK again. It is a plain field outside the state, so it lasts only as long as
     * this view model instance.
     */
    private var isHandedBack = false

    init {
        // Logged once per view model instance, when it is created, not on each step change.
        trackingService.logScreen(WalletTrackingScreenKey.HANDBACK.screenName)
    }

    /**
     * Handles a press of the dialog's main button: before success it runs the hand-back, after
     * success it closes.
     */
    fun executeNextTicketAction() {
        if (isHandedBack) {
            // No loading and no SDK call on this path; the screen sees the triggered event and
            // closes.
            _uiState.update { it.copy(onCloseScreen = triggered) }
            return
        }
        viewModelScope.launch {
            // Loading is set before the suspending calls and is cleared again in both result
            // branches below.
            _uiState.update { it.copy(isLoading = true) }
            val ticket = ticketService.getTicket(navArgs.tdlTicketId, navArgs.tdlEventId)
            val passId = ticket?.pass?.id
            // A missing ticket, or a ticket without a pass id, ends as an unknown error without
            // any SDK call. Otherwise the pass is returned only if preparing the action succeeded,
            // and a failed preparation's error becomes the result.
            val result = if (ticket != null && passId != null) {
                ticketService.prepareForActionOnTicket(ticket, navArgs.tdlEventId, TicketCTA.Basic.HAND_BACK_HOLDER)
                    .let { if (it is ServiceResult.Success) passService.returnPassToPurchaser(passId) else it }
            } else ServiceResult.Error(GeneralError.Unknown())
            when (result) {
                is ServiceResult.Success -> {
                    // Set before the success step is shown, so the button, now labelled close,
                    // takes the early-return path.
                    isHandedBack = true
                    _uiState.update { it.copy(isLoading = false, ticketActionStateDescription = successDescription) }
                }
                is ServiceResult.Error -> _uiState.update {
                    // The error is copied into the current description, so the intro texts stay
                    // and the SDK error is added. A later successful press replaces the whole
                    // description with successDescription, whose sdkError is null.
                    it.copy(
                        isLoading = false,
                        ticketActionStateDescription = it.ticketActionStateDescription.copy(sdkError = result.sdkException.extractSDKExceptionMessage()),
                    )
                }
            }
        }
    }

    /**
     * Resets the close event after the screen has acted on it, so it does not fire again.
     */
    fun onCloseScreenConsumed() {
        _uiState.update { it.copy(onCloseScreen = consumed) }
    }

    companion object {
        /**
         * Intro step: three bullet points, a highlighted description, and the action button that
         * starts the hand-back.
         */
        val introDescription = TicketActionStateDescription(
            iconEnum = IconResourceEnum.CIRCLE_TICKET_FORWARD,
            headline = WalletTextRes.pass_handback_intro_headline.asTranslatable(),
            description = WalletTextRes.pass_handback_intro_description.asTranslatable(),
            bulletPoints = listOf(
                WalletTextRes.pass_handback_intro_bullet_point_1.asTranslatable(),
                WalletTextRes.pass_handback_intro_bullet_point_2.asTranslatable(),
                WalletTextRes.pass_handback_intro_bullet_point_3.asTranslatable(),
            ),
            highlightedDescription = WalletTextRes.pass_handback_intro_highlighted_description.asTranslatable(),
            actionButton = WalletTextRes.pass_handback_intro_action_button.asTranslatable(),
            showCloseButton = true,
        )

        /**
         * Success step: no bullet points; its action button uses the close text, which matches the
         * close path taken after success.
         */
        val successDescription = TicketActionStateDescription(
            iconEnum = IconResourceEnum.CIRCLE_CHECK_MARK,
            headline = WalletTextRes.pass_handback_success_headline.asTranslatable(),
            description = WalletTextRes.pass_handback_success_description.asTranslatable(),
            subtitle = WalletTextRes.pass_handback_success_subtitle.asTranslatable(),
            subDescription = WalletTextRes.pass_handback_success_subdescription.asTranslatable(),
            actionButton = WalletTextRes.button_close.asTranslatable(),
            showCloseButton = true,
        )
    }
}
