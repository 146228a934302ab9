/*
 * Backs the resale offer summary screen, where a seller reviews an offer and then publishes a new
 * one or saves changes to an existing one. The initial state is built from navigation arguments,
 * and the resale legal links are filled in later when they load. completeOffer sends the offer
 * either to the creation path or to the edit path, depending on whether an edit context was
 * passed. Results reach the screen as one-shot triggered events, and the screen must hand each one
 * back through its matching consumed method. Most user taps are also forwarded to the resale
 * tracking service.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.domain.usecases.fansale.PrepareOfferCreationUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResalePublishedUi
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSummaryScreenDestination

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * When navArgsOverride is non-null it is used as is, and savedStateHandle is not read for
 * arguments.
 */
internal class ResaleOfferSummaryViewModel(
    private val fanSaleService: FanSaleService,
    private val prepareOfferCreationUseCase: PrepareOfferCreationUseCase,
    private val customEventDateFormatter: CustomEventDateFormatter,
    private val localeProvider: LocaleProvider,
    private val configService: ConfigService,
    private val resaleTrackingService: ResaleTrackingService,
    private val ticketService: TicketService,
    savedStateHandle: SavedStateHandle,
    navArgsOverride: ResaleSummaryNavArgs? = null
) : ViewModel() {

    /**
     * Resolved once at construction, and every later step reads from this one value, so the
     * arguments cannot change while the ViewModel lives.
     */
    private val navArgs: ResaleSummaryNavArgs = navArgsOverride
        ?: DetailPaneResaleOfferSummaryScreenDestination.argsFrom(savedStateHandle)

    /**
     * Nullable proceeds strings fall back to empty strings through orEmpty, while shippingCost and
     * payoutType stay nullable. isEditMode is true only when an edit context was passed.
     */
    private val _uiState = MutableStateFlow(
        ResaleOfferSummaryUiState(
            eventName = navArgs.summaryUi.ticketInfo.eventName,
            eventLocation = navArgs.summaryUi.ticketInfo.eventLocation,
            eventDate = navArgs.summaryUi.ticketInfo.eventDate,
            eventImageUrl = navArgs.summaryUi.ticketInfo.eventImageUrl,
            selectedTickets = navArgs.summaryUi.ticketInfo.ticketDetails,
            sellingPrice = navArgs.summaryUi.saleProceedsInfo.sellingPrice.orEmpty(),
            serviceFee = navArgs.summaryUi.saleProceedsInfo.serviceFee.orEmpty(),
            shippingCost = navArgs.summaryUi.saleProceedsInfo.shippingCost,
            payout = navArgs.summaryUi.saleProceedsInfo.creditNoteAmount.orEmpty(),
            offerStart = navArgs.summaryUi.saleProceedsInfo.sellingStart.orEmpty(),
            offerEnd = navArgs.summaryUi.saleProceedsInfo.sellingEnd.orEmpty(),
            payoutType = navArgs.summaryUi.saleProceedsInfo.payoutInfo?.type,
            payoutAccountNumber = navArgs.summaryUi.saleProceedsInfo.payoutInfo?.accountNumber.orEmpty(),
            isEditMode = navArgs.editContext != null,
            physicalTicketReturnRequired = navArgs.summaryUi.saleProceedsInfo.physicalTicketReturnRequired
        )
    )
    /**
     * The read-only view the screen collects; every change goes through _uiState.update.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so the summary view is tracked once even if the screen
     * recomposes. The legal links then load without blocking construction.
     */
    init {
        resaleTrackingService.trackOfferSummaryViewed()
        loadLegalLinks()
    }

    private fun loadLegalLinks() {
        viewModelScope.launch {
            // On Error the state is left unchanged, so termsUrl and privacyUrl keep whatever
            // values the state started with.
            when (val result = configService.getLegalLinksForResale()) {
                is ServiceResult.Success -> _uiState.update {
                    it.copy(
                        termsUrl = result.resultObject.termsUrl,
                        privacyUrl = result.resultObject.dataProtectionUrl,
                    )
                }

                is ServiceResult.Error -> Unit
            }
        }
    }

    /**
     * Having an edit context decides the path: with one, the offer's id and eTag are sent to the
     * edit call; without one, a new offer is created from the selected tickets.
     */
    fun completeOffer() {
        val editContext = navArgs.editContext
        if (editContext != null) {
            completeEditOffer(editContext.offerId, editContext.eTag)
        } else {
            completeOfferCreation()
        }
    }

    private fun completeOfferCreation() {
        viewModelScope.launch {
            // Setting loading and clearing any earlier sdkError before the calls means a retry
            // starts from a clean error state.
            _uiState.update { it.copy(isLoading = true, sdkError = null) }

            // Tickets are looked up by the ids and event id from the navigation arguments, and
            // then passed to the creation call along with the customizable values.
            val tickets = ticketService.getTickets(
                navArgs.ticketIdsNavArgs.ticketIds,
                navArgs.ticketIdsNavArgs.tdlEventId
            )

            when (val result = fanSaleService.completeOfferCreationForTickets(
                tickets,
                navArgs.customizableValues
            )) {
                is ServiceResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            sdkError = result.sdkException
                        )
                    }
                }

                is ServiceResult.Success -> {
                    // Only CompleteResult.Success is matched here: it tracks the publish, ends
                    // loading and fires onOfferPublished.
                    when (result.resultObject) {
                        is OfferCreationResult.CompleteResult.Success -> {
                            resaleTrackingService.trackOfferPublishedSuccess()
                            // isPurchaser is true exactly when the proceeds info has no
                            // payoutInfo. For example, null payoutInfo gives isPurchaser = true.
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    onOfferPublished = triggered(
                                        ResalePublishedUi(
                                            ticketInfo = navArgs.summaryUi.ticketInfo,
                                            isPurchaser = navArgs.summaryUi.saleProceedsInfo.payoutInfo == null
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun completeEditOffer(offerId: String, eTag: String) {
        viewModelScope.launch {
            // Same loading and error reset as the creation path, so both paths present the same
            // loading behaviour to the screen.
            _uiState.update { it.copy(isLoading = true, sdkError = null) }

            // The eTag is passed with the offer id so the service can tie the edit to the version
            // of the offer this screen was opened with.
            when (val result = fanSaleService.completeEditOffer(
                offerId = offerId,
                eTag = eTag,
                customizableValues = navArgs.customizableValues
            )) {
                is ServiceResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            sdkError = result.sdkException
                        )
                    }
                }

                is ServiceResult.Success -> {
                    // No payload is needed, so the event carries Unit; the screen resets it with
                    // onEditCompletedConsumed.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            onEditCompleted = triggered(Unit)
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the use case to prepare offer creation for the same tickets, then refreshes offerStart
     * from the prepared values. Unlike the completion paths, it sets loading without clearing an
     * earlier sdkError.
     */
    fun prepareOfferCreation() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            val result = prepareOfferCreationUseCase.call(
                ticketService.getTickets(
                    navArgs.ticketIdsNavArgs.ticketIds,
                    navArgs.ticketIdsNavArgs.tdlEventId
                )
            )

            when (result) {
                is ServiceResult.Error -> _uiState.update {
                    it.copy(
                        isLoading = false,
                        sdkError = result.sdkException
                    )
                }

                is ServiceResult.Success -> {
                    val prepareResult = result.resultObject

                    // Prepare results other than ShowOfferDetails only end the loading state.
                    when (prepareResult) {
                        is OfferCreationResult.PrepareResult.ShowOfferDetails -> {
                            // The dates are formatted in the time zone from the proceeds info and
                            // the UI locale's language code, with timeslots left null. A null
                            // formatter result becomes an empty string.
                            _uiState.update { currentState ->
                                // The selling start shows the whole sale period of the prepared offer
                                currentState.copy(
                                    offerStart = customEventDateFormatter.formatEventDate(
                                        startDate = prepareResult.initialValues.startDate,
                                        endDate = prepareResult.initialValues.endDate,
                                        timeZone = navArgs.summaryUi.saleProceedsInfo.timeZone,
                                        timeslotStart = null,
                                        timeslotEnd = null,
                                        showDate = true,
                                        showTime = true,
                                        localeIdentifier = localeProvider.uiLocale.language,
                                    ).orEmpty(),
                                    isLoading = false
                                )
                            }
                        }

                        else -> _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }

    /**
     * Marking the event consumed keeps a collector that runs again, for example after a
     * configuration change, from publishing-navigating a second time.
     */
    fun onOfferPublishedConsumed() {
        _uiState.update { it.copy(onOfferPublished = consumed()) }
    }

    fun onEditCompletedConsumed() {
        _uiState.update { it.copy(onEditCompleted = consumed()) }
    }

    /**
     * Only records the checkbox state; this ViewModel does not use it to block completeOffer.
     */
    fun onAgreedToTermsChanged(agreed: Boolean) {
        _uiState.update { it.copy(agreedToTerms = agreed) }
    }

    /**
     * Stored the same way as the terms agreement and not checked by the completion paths here.
     */
    fun onAgreedToPhysicalReturnChanged(agreed: Boolean) {
        _uiState.update { it.copy(agreedToPhysicalReturn = agreed) }
    }

    /**
     * Clears only the error; loading was already ended by the path that set it.
     */
    fun onErrorDismissed() {
        _uiState.update { it.copy(sdkError = null) }
    }

    /**
     * This and the following track methods only forward to the tracking service and leave the UI
     * state unchanged.
     */
    fun trackEditTicketsClicked() {
        resaleTrackingService.trackOfferSummaryEditTicketsClicked()
    }

    fun trackEditOfferDetailsClicked() {
        resaleTrackingService.trackOfferSummaryEditOfferDetailsClicked()
    }

    fun trackTermsClicked() {
        resaleTrackingService.trackOfferSummaryTermsClicked()
    }

    fun trackPrivacyClicked() {
        resaleTrackingService.trackOfferSummaryPrivacyClicked()
    }

    fun trackCancelClicked() {
        resaleTrackingService.trackOfferSummaryCancelClicked()
    }

    fun trackReturnedAfterEdit() {
        resaleTrackingService.trackOfferSummaryReturnedAfterEdit()
    }

    fun trackPayoutMethodBackClicked() {
        resaleTrackingService.trackPayoutMethodBackClicked()
    }

    /**
     * Tracking happens before the request, so the tap is counted even if the URL request fails.
     * This path never sets isLoading.
     */
    fun onEditPayoutDataClicked() {
        resaleTrackingService.trackOfferSummaryEditPayoutClicked()
        viewModelScope.launch {
            // The return URL comes from the SDK configuration and is null when no configuration is
            // returned.
            val returnUrl = CoreSDK.sdkLifecycleService().getSDKConfiguration()?.offerCreationBackUrl
            when (val result = fanSaleService.requestPayoutEditUrl(returnUrl)) {
                is ServiceResult.Error -> _uiState.update { it.copy(sdkError = result.sdkException) }
                is ServiceResult.Success -> _uiState.update {
                    // The URL is delivered as a one-shot event so the screen opens it once.
                    it.copy(onEditPayoutUrlReady = triggered(result.resultObject.url))
                }
            }
        }
    }

    /**
     * Resets the payout URL event after the screen has handled it, so it is not opened again.
     */
    fun onEditPayoutUrlReadyConsumed() {
        _uiState.update { it.copy(onEditPayoutUrlReady = consumed()) }
    }
}
