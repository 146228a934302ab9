/*
 * Re-personalises one ticket in steps kept in PersonalizationProgress. The screen calls init() to
 * load the ticket and the fee, and every press then goes to processNextPersonalizationAction. With
 * a fee the step is Checkout, without one it is RePersonalize; both send the form to
 * startRepersonalizationFlow. Its answer either finishes at once or opens the web checkout through
 * a one-shot event and waits in AwaitingCheckout until onResumedFromCheckout sets Finished. The
 * form lives in its own flow, which is handed to PersonalizationFormFieldController and mirrored
 * into the UI state, and both events must be reset through their consumed methods after the screen
 * handles them.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.RepersonalizationResponse
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.calculateTotalPrice
import com.dravirix.moa.android.core.connect.formatting.currency.Price
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.domain.usecases.personalization.PersonalizationFormFieldController
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.models.PersonalizationFeeInfo
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The web checkout to open: its url and the title of the web view. */
data class PersonalizationCheckout(val checkoutUrl: String, val title: String?)

/**
 * Starts in Loading with save disabled and both events consumed, until init() has a ticket.
 */
data class TicketPersonalizationUiState(
    val progress: PersonalizationProgress = PersonalizationProgress.Loading,
    val isSaveButtonEnabled: Boolean = false,
    val formState: PersonalizationFormState = PersonalizationFormState(),
    val ticketSeatingInfo: String? = null,
    val personalizationFeeInfo: PersonalizationFeeInfo? = null,
    val onClosePersonalization: StateEvent = consumed,
    val onOpenWebCheckout: StateEventWithContent<PersonalizationCheckout> = consumed(),
)

/** Re-personalises one ticket: directly, or through the web checkout when a fee is due. */
class TicketPersonalizationViewModel(
    private val navArgs: TicketPersonalizationScreenNavArgs,
    private val trackingService: TrackingService,
    private val ticketService: TicketService,
    private val personalizationFormFieldController: PersonalizationFormFieldController,
    private val textResourceMapper: TextResourceMapper,
    private val walletUIConfigProvider: WalletUIConfigProvider,
    private val coordinator: Coordinator,
    private val passService: PassService,
) : ViewModel() {
    /**
     * The form's own flow: the controller gets it in setup, and startRepersonalization reads,
     * validates and converts it.
     */
    private val formState = MutableStateFlow(PersonalizationFormState())
    private val _uiState = MutableStateFlow(TicketPersonalizationUiState())
    val uiState: StateFlow<TicketPersonalizationUiState> = _uiState.asStateFlow()
    /**
     * Set only once init() has loaded a ticket; while it is null, starting and the pass refresh do
     * nothing.
     */
    private var ticket: Ticket? = null

    init {
        // Copies every form value into the UI state for as long as viewModelScope lives, so the
        // screen reads only uiState.
        viewModelScope.launch { formState.collect { form -> _uiState.update { it.copy(formState = form) } } }
    }

    /**
     * This is separate from the init block, so the screen must call it. Calling it twice loads the
     * ticket again and runs the controller setup again.
     */
    fun init() {
        viewModelScope.launch {
            val loaded = ticketService.getTicket(navArgs.tdlTicketId, navArgs.tdlEventId)
            if (loaded == null) {
                // Error(null) carries no text; loading stops here and ticket stays null.
                _uiState.update { it.copy(progress = PersonalizationProgress.Error(null)) }
                return@launch
            }
            ticket = loaded
            // The callback's flag is inverted: save is enabled while editState is false.
            personalizationFormFieldController.setup(loaded.personalizationData, formState) { editState ->
                _uiState.update { it.copy(isSaveButtonEnabled = !editState) }
            }
            // Any result other than OptionalServiceResult.Success, including a failure, counts as
            // no fee, and the ticket is then re-personalised without checkout.
            val fee = (ticketService.requestRepersonalizationFee(navArgs.tdlEventId, loaded) as? OptionalServiceResult.Success)?.resultObject
            // One ticket is re-personalised here; the fee answer carries no tax breakdown.
            val feeInfo = fee?.calculateTotalPrice(1)?.let { total ->
                PersonalizationFeeInfo(feePerTicket = Price(total), totalPrice = Price(total), tax = Price(0.0), taxRate = 0f)
            }
            // Example: a fee whose total for one ticket is 10.0 gives feeInfo with both prices
            // 10.0 and the step Checkout; no fee or a null total gives RePersonalize and null fee
            // info.
            val progress = if (feeInfo != null) PersonalizationProgress.Checkout else PersonalizationProgress.RePersonalize()
            _uiState.update { it.copy(progress = progress, personalizationFeeInfo = feeInfo) }
        }
    }

    fun processNextPersonalizationAction() {
        // RePersonalize is a class, so it is matched by type with is, while the objects are
        // matched by equality. Loading, AwaitingCheckout and Error ignore the press.
        when (_uiState.value.progress) {
            is PersonalizationProgress.RePersonalize, PersonalizationProgress.Checkout -> startRepersonalization()
            // After finishing, the same button closes the screen through the one-shot event.
            PersonalizationProgress.Finished -> _uiState.update { it.copy(onClosePersonalization = triggered) }
            else -> Unit
        }
    }

    private fun startRepersonalization() {
        // Without a loaded ticket nothing happens, not even validation.
        val current = ticket ?: return
        // A field that fails its check shows its message, and nothing is sent.
        if (!formState.value.isValid()) return formState.value.fields().forEach { it.evaluateValidity() }
        // Loading is set before the call, so a further press while it runs falls into the ignored
        // branch of processNextPersonalizationAction.
        _uiState.update { it.copy(progress = PersonalizationProgress.Loading) }
        viewModelScope.launch {
            // The progress step is not passed, so RePersonalize and Checkout send the same request
            // with the form as it stands at launch; the response alone decides whether a checkout
            // follows.
            when (val result = ticketService.startRepersonalizationFlow(current, formState.value.toPersonalizationData())) {
                is ServiceResult.Success -> when (val response = result.resultObject) {
                    // Done without payment goes straight to Finished.
                    RepersonalizationResponse.PassRepersonalizationDone ->
                        _uiState.update { it.copy(progress = PersonalizationProgress.Finished) }
                    is RepersonalizationResponse.WebCheckout -> _uiState.update {
                        // The checkout path and a null title go out in the event, and the progress
                        // waits until the screen resumes.
                        it.copy(
                            progress = PersonalizationProgress.AwaitingCheckout,
                            onOpenWebCheckout = triggered(PersonalizationCheckout(response.pathToCheckout, null)),
                        )
                    }
                }
                is ServiceResult.Error -> _uiState.update {
                    // The SDK message becomes the error text; the form is kept, but the Error step
                    // ignores further presses.
                    it.copy(progress = PersonalizationProgress.Error(result.sdkException.extractSDKExceptionMessage().asTranslatable()))
                }
            }
        }
    }

    /** The checkout's result is not read; whether it went through shows once the screen resumes. */
    fun onWebCheckoutFinished() = Unit

    /**
     * Sets Finished whatever the current progress is; the screen decides when to call it.
     */
    fun onResumedFromCheckout() {
        _uiState.update { it.copy(progress = PersonalizationProgress.Finished) }
    }

    /** Loads the pass again from the pass service, so the re-personalised holder is read back. */
    fun updatePassForState() {
        // Skipped when no ticket is loaded or its pass has no id, and the result of the refresh is
        // not read.
        val passId = ticket?.pass?.id ?: return
        viewModelScope.launch { passService.updatePassForStateChange(passId) }
    }

    /**
     * Resets the close event after handling, so it fires once.
     */
    fun onClosePersonalizationConsumed() = _uiState.update { it.copy(onClosePersonalization = consumed) }

    /**
     * consumed() with parentheses is the variant with content, which matches
     * StateEventWithContent.
     */
    fun onOpenWebCheckoutConsumed() = _uiState.update { it.copy(onOpenWebCheckout = consumed()) }
}
