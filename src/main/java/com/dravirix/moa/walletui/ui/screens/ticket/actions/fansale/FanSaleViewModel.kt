/*
 * Drives a ticket-selection screen that either sends the chosen tickets to the fan-sale web shop
 * or, when routing is RESALE, prepares a resale offer for them. The public uiState combines
 * private mutable selection and event state with the live ticket list, the live event and the UI
 * locale. Each emission filters, enriches and groups the tickets into a FanSaleState. When
 * collection starts, initializeScreen preselects the initial ticket or, in resale mode without an
 * eligibility result, records an error. One-shot events (close dialog, open a URL, show offer
 * details) are set to triggered here, and the UI must reset each one through its matching
 * ...Consumed method.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.addon.api.util.CustomEventDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.fansale.models.IneligibilityReason
import com.dravirix.moa.wallet.api.fansale.models.OfferCreationResult
import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import com.dravirix.moa.wallet.api.fansale.models.toWalletErrorMessage
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.order.models.isResaleAllowed
import com.dravirix.moa.wallet.api.pass.models.isResaleAllowed
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.tdlPositionId
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.domain.usecases.fansale.PrepareFanSaleLinkUseCase
import com.dravirix.moa.walletui.domain.usecases.fansale.PrepareOfferCreationUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.GroupKey
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsInitialValuesUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * ViewModel for [FanSaleScreen]. Supports two modes:
 * - **Fan-Sale**: selecting tickets and opening the fan-sale web shop.
 * - **Re-Selling** ([FanSaleRouting.RESALE]): preparing an offer for eligible tickets.
 *   The eligibility result is read from [EligibilityResultHolder].
 */
@Suppress("LongParameterList")
class FanSaleViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val prepareFanSaleLinkUseCase: PrepareFanSaleLinkUseCase,
    private val trackingService: TrackingService,
    private val resaleTrackingService: ResaleTrackingService,
    private val navigationEventBus: NavigationEventBus,
    private val fanSaleService: FanSaleService,
    private val ticketService: TicketService,
    private val liveEventLoadService: LiveEventLoadService,
    private val navArgs: FanSaleNavArgs,
    private val customEventDateFormatter: CustomEventDateFormatter,
    liveEventService: LiveEventService,
    private val localeProvider: LocaleProvider,
    private val prepareOfferCreationUseCase: PrepareOfferCreationUseCase,
    private val appCallbackService: AppCallbackService,
    private val resourceMapper: TextResourceMapper,
    eligibilityResultHolder: EligibilityResultHolder,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Key used for every ticket lookup, live-event lookup and reload in this class.
     */
    private val tdlEventId: String = navArgs.tdlEventId
    /**
     * Null means nothing is preselected, because listOfNotNull in initializeScreen then yields an
     * empty selection.
     */
    private val initialSelectedTicketId: String? = navArgs.initialTicketId

    // Resale: eligibility results consumed from the holder
    private val eligibilityResult: EligibilityCheckResult.StartFlow? =
        eligibilityResultHolder.consume()
    /**
     * Kept as a set so enrichTicketsWithInfo can check membership for each ticket; it stays empty
     * when no eligibility result was consumed.
     */
    private val eligibleTicketIds: Set<String> =
        eligibilityResult?.eligibleTickets?.map { it.ticketId }?.toSet() ?: emptySet()
    /**
     * Holds only Ineligible entries, keyed by ticket id; if one id appears twice, associate keeps
     * the later reason.
     */
    private val ineligibilityReasons: Map<String, IneligibilityReason> =
        eligibilityResult?.allResults
            ?.filterIsInstance<TicketEligibilityResult.Ineligible>()
            ?.associate { it.ticketId to it.reason }
            ?: emptyMap()

    /**
     * Whether we're in Pass flow (vs Ticket flow). Determined by the initially selected ticket,
     * or else by the first resale-allowed ticket.
     */
    private var isPassFlow: Boolean? = null

    /** The initially selected ticket's orderId, kept in the saved state. */
    private var initialOrderId: String?
        get() = savedStateHandle[INITIAL_ORDER_ID_KEY]
        set(value) {
            // Stored in the SavedStateHandle so the value comes back through the getter after the
            // ViewModel is recreated from saved state.
            savedStateHandle[INITIAL_ORDER_ID_KEY] = value
        }

    /** The initially selected ticket's tdl position id, kept in the saved state. */
    private var initialTdlPositionId: String?
        get() = savedStateHandle[INITIAL_TDL_POSITION_ID_KEY]
        set(value) {
            // Uses the same saved-state pattern as initialOrderId, under its own key.
            savedStateHandle[INITIAL_TDL_POSITION_ID_KEY] = value
        }

    /**
     * Mutable part of the screen state. The selected order number and tdl position id act as the
     * anchor that fanSaleService uses to decide which other tickets can join the current
     * selection.
     */
    private data class InternalUIState(
            val selectedTicketIds: List<String> = emptyList(),
            val selectedOrderNumber: String? = null,
            val selectedTdlPositionId: String? = null,
            val onCloseDialog: StateEvent = consumed,
            val onOpenFanSaleUrl: StateEventWithContent<String> = consumed(),
            val onShowOfferDetails: StateEventWithContent<ResaleOfferDetailsNavArgs> = consumed(),
            val onOpenPayoutDataUrl: StateEventWithContent<String> = consumed(),
            val onOpenCustomerDataUrl: StateEventWithContent<String> = consumed(),
            val isLoading: Boolean = false,
            val sdkError: SDKException? = null,
    )

    /**
     * Every change to the selection and every event update goes through this flow, and each update
     * makes uiState recompute the whole FanSaleState.
     */
    private val _uiState = MutableStateFlow(InternalUIState())

    /**
     * combine emits only after all four sources have emitted once, then again on any later change.
     * flowOn moves the combine block and onStart onto backgroundDispatcher, and FanSaleState() is
     * the value until the first emission.
     */
    internal val uiState: StateFlow<FanSaleState> =
            combine(
                            _uiState.asStateFlow(),
                            ticketService.watchTicketsForLiveEvent(tdlEventId),
                            liveEventService.watchLiveEvent(tdlEventId),
                            localeProvider.watchUiLocale(),
                    ) { internal, tickets, event, locale ->
                        val enrichedTickets =
                                enrichTicketsWithInfo(
                                        tickets,
                                        internal.selectedTicketIds,
                                        internal.selectedOrderNumber,
                                        internal.selectedTdlPositionId,
                                )

                        /**
                         * Tickets with the same order and tdl position end up in one group, and
                         * the groups come back in key order.
                         */
                        val groupedTickets = createSortedTicketGroupsByOrderId(enrichedTickets)

                        /**
                         * Built from the full ticket list rather than the filtered showable list,
                         * so a selected id stays here while its ticket exists; the order follows
                         * the ticket list, not the order in which tickets were selected.
                         */
                        val selectedTickets =
                                tickets
                                        .filter { ticket ->
                                            ticket.tdlTicketId in internal.selectedTicketIds
                                        }
                                        .map { ticket ->
                                            FanSaleTicketInfo(
                                                    ticketId = ticket.tdlTicketId,
                                                    orderId =
                                                            ticket.pass?.orderId
                                                                    ?: ticket.orderTicket?.orderId,
                                                    passId = ticket.pass?.id,
                                                    personalizationData =
                                                            ticket.personalizationData,
                                                    additionalInformation =
                                                            ticket.printData?.additionalSeatInfo
                                            )
                                        }

                        /**
                         * The event and the locale come straight from their flows; everything else
                         * mirrors the internal state or the lists derived above.
                         */
                        FanSaleState(
                                event = event,
                                availableTickets = groupedTickets,
                                selectedTickets = selectedTickets,
                                selectedTicketIds = internal.selectedTicketIds,
                                selectedOrderNumber = internal.selectedOrderNumber,
                                onCloseDialog = internal.onCloseDialog,
                                onOpenFanSaleUrl = internal.onOpenFanSaleUrl,
                                onShowOfferDetails = internal.onShowOfferDetails,
                                onOpenPayoutDataUrl = internal.onOpenPayoutDataUrl,
                                onOpenCustomerDataUrl = internal.onOpenCustomerDataUrl,
                                appLocale = locale,
                                isLoading = internal.isLoading,
                                sdkError = internal.sdkError,
                        )
                    }
                    .onStart { initializeScreen() }
                    .flowOn(backgroundDispatcher)
                    .stateInLifecycleAware(viewModelScope, FanSaleState())

    /**
     * A second call with the same ticket undoes the first, so the UI can call this on every tap.
     */
    fun toggleTicketSelection(ticketInfo: FanSaleTicketInfo) {
        // Snapshot taken outside update; the new list is derived from it and then written inside
        // the update lambda.
        val selectedTicketIds = _uiState.value.selectedTicketIds

        // Deselect path: once the list becomes empty, the order and position anchors are cleared
        // so no ticket is held to the old order. Example: selection [A] from order 42, tapping A
        // gives [] with order null.
        if (ticketInfo.ticketId in selectedTicketIds) {
            val newList = selectedTicketIds.toMutableList()
            newList.remove(ticketInfo.ticketId)
            _uiState.update { state ->
                state.copy(
                        selectedTicketIds = newList,
                        selectedOrderNumber = if (newList.isEmpty()) null else state.selectedOrderNumber,
                        selectedTdlPositionId = if (newList.isEmpty()) null else state.selectedTdlPositionId,
                )
            }
        } else {
            // Select path: appends the id and overwrites the anchor with this ticket's order and
            // position. Example: selection [] then B of order 42 gives [B] with order 42.
            val newList = selectedTicketIds.toMutableList()
            newList.add(ticketInfo.ticketId)
            _uiState.update {
                it.copy(
                        selectedTicketIds = newList,
                        selectedOrderNumber = ticketInfo.orderId,
                        selectedTdlPositionId = ticketInfo.tdlPositionId,
                )
            }
        }
    }

    /**
     * Fan-sale path of submitSelectedTickets; it logs the tracking event before any link is
     * prepared.
     */
    fun openFanSaleShopWithSelectedTickets() {
        trackingService.logEvent(WalletTrackingEventKey.SELL_ON_FANSALE.eventName)

        // invokeOnCompletion resets isLoading whether the coroutine finishes normally, throws or
        // is cancelled.
        viewModelScope
                .launch {
                    // Reads the derived selectedTickets from uiState, not the raw ids in _uiState.
                    val tickets = uiState.value.selectedTickets
                    Log.d("FanSaleViewModel", "--> selected tickets for fanSale :${tickets.toTypedArray().contentToString()}")

                    val ticketIds = tickets.map { it.ticketId }
                    // The use case returns a nullable URL, and both outcomes are handled below.
                    val url =
                            prepareFanSaleLinkUseCase.call(
                                    ticketIds = ticketIds,
                                    tdlEventId = navArgs.tdlEventId,
                            )

                    // The UI is expected to open this URL and then call onOpenFanSaleUrlConsumed
                    // so the event does not fire again.
                    if (url != null) {
                        Log.d("FanSaleViewModel", "--> sendTicketToFansale url : $url")
                        _uiState.update { it.copy(onOpenFanSaleUrl = triggered(url)) }
                    } else {
                        // Without a URL, the user gets a general error through the navigation
                        // event bus instead of a web page.
                        Log.e("FanSaleViewModel", "--> sendTicketToFansale : url is NULL")
                        navigationEventBus.emit(
                                WalletDeepLinkEvent.Error(
                                        WalletTextRes.error_general_no_url_available.asTranslatable()
                                )
                        )
                    }
                }
                .invokeOnCompletion { _uiState.update { it.copy(isLoading = false) } }
    }

    /**
     * Called after the user comes back from the web shop: it refreshes this event's data and
     * closes the dialog.
     */
    fun handleReturnFromFanSaleWebShop() {
        // Runs outside viewModelScope, so the reload is not tied to this ViewModel's lifecycle
        val mainScope = MainScope()
        // Loading runs on the IO dispatcher, and the dialog close below does not wait for it to
        // finish.
        mainScope.launch(Dispatchers.IO) { liveEventLoadService.loadSingleLiveEventData(tdlEventId) }
        // The close event stays triggered until onCloseDialogConsumed resets it.
        _uiState.update { it.copy(onCloseDialog = triggered, isLoading = false) }
    }

    /**
     * Resets the close event so later state emissions do not close the dialog again.
     */
    fun onCloseDialogConsumed() {
        _uiState.update { it.copy(onCloseDialog = consumed) }
    }

    /**
     * Resets the URL event once the UI has handled it.
     */
    fun onOpenFanSaleUrlConsumed() {
        _uiState.update { it.copy(onOpenFanSaleUrl = consumed()) }
    }

    /**
     * Resets the offer-details event once navigation has been handled.
     */
    fun onShowOfferDetailsConsumed() {
        _uiState.update { it.copy(onShowOfferDetails = consumed()) }
    }

    /**
     * Besides resetting the event, this clears isLoading, because the payout branch of
     * prepareOfferCreation hands control to this URL.
     */
    fun onOpenPayoutDataUrlConsumed() {
        _uiState.update { it.copy(onOpenPayoutDataUrl = consumed(), isLoading = false) }
    }

    /**
     * Also clears isLoading, matching the customer-data branch of prepareOfferCreation.
     */
    fun onOpenCustomerDataUrlConsumed() {
        _uiState.update { it.copy(onOpenCustomerDataUrl = consumed(), isLoading = false) }
    }

    /**
     * Enriches tickets with selection state and eligibility information.
     * When in [FanSaleRouting.RESALE] mode, also determines selectability based on eligibility results.
     */
    private fun enrichTicketsWithInfo(
        tickets: List<Ticket>,
        selectedTicketIds: List<String>,
        selectedOrderNumber: String?,
        selectedTdlPositionId: String?,
    ): List<FanSaleTicketSelectionInfo> {
        // A ticket counts when either its pass or its order ticket allows resale; a missing pass
        // or order ticket counts as not allowed, so tickets with neither are never shown.
        val resaleAllowedTickets =
            tickets.filter { ticket ->
                ticket.pass?.isResaleAllowed() == true || ticket.orderTicket?.isResaleAllowed() == true
            }

        // In resale mode only tickets of the same kind (passes or regular tickets) as the
        // determining ticket are shown.
        val showableTickets =
            if (navArgs.routing == FanSaleRouting.RESALE) {
                // The pass/ticket decision is cached after it is first resolved, so later changes
                // to the list do not flip it. It uses the initial ticket if that is
                // resale-allowed, else the first resale-allowed ticket, and false when there is
                // none.
                val passFlow = isPassFlow
                    ?: run {
                        val resolved =
                            (
                                resaleAllowedTickets.firstOrNull { it.tdlTicketId == initialSelectedTicketId }
                                    ?: resaleAllowedTickets.firstOrNull()
                            )?.let { ticket ->
                                ticket.pass != null || ticket.orderTicket?.ticketType == OrderTicketType.PASS
                            } ?: false
                        isPassFlow = resolved
                        resolved
                    }
                // Example: with passFlow true and tickets P (has a pass), Q (order ticket of type
                // PASS) and R (regular), only P and Q remain; with false only R remains.
                resaleAllowedTickets.filter { ticket ->
                    if (passFlow) {
                        ticket.pass != null ||
                                ticket.orderTicket?.ticketType == OrderTicketType.PASS
                    } else {
                        ticket.pass == null &&
                                ticket.orderTicket?.ticketType != OrderTicketType.PASS
                    }
                }
            } else {
                // In fan-sale mode every resale-allowed ticket is shown, whatever its kind.
                resaleAllowedTickets
            }

        return showableTickets
            .map { ticket ->
                val ticketId = ticket.tdlTicketId

                // Compute selectability
                val isBasicallyEligible =
                    if (navArgs.routing == FanSaleRouting.RESALE && eligibilityResult == null) {
                        // Resale mode without eligibility results = error state, no ticket is selectable
                        false
                    } else if (eligibilityResult == null) {
                        // Fan-sale mode without eligibility results = all resale-allowed tickets
                        // are selectable
                        true
                    } else {
                        // With eligibility results only tickets checked as eligible are selectable
                        ticketId in eligibleTicketIds
                    }
                // Even a basically eligible ticket has to pass the service check against the
                // current order anchor; the position id is passed only in resale mode and is null
                // in fan-sale mode.
                val isEligibleForFanSale =
                    isBasicallyEligible &&
                            fanSaleService.isTicketEligibleForFanSale(
                                    ticket = ticket,
                                    orderId = selectedOrderNumber,
                                    tdlPositionId = selectedTdlPositionId.takeIf { navArgs.routing == FanSaleRouting.RESALE }
                            )

                // Compute ineligibility message
                val ineligibilityMessage: String? =
                    if (!isBasicallyEligible) {
                        // Uses the ticket's own ineligibility reason when there is one; otherwise
                        // it falls back to the internal resale error text. Example: a ticket
                        // missing from eligibleTicketIds with no entry in the reasons map gets the
                        // internal error message.
                        ineligibilityReasons[ticketId]
                            ?.toWalletErrorMessage()
                            ?.let { resourceMapper.mapToSDKErrorMessage(it, null) }
                            ?: resourceMapper.mapToSDKErrorMessage(
                                    WalletErrorMessage.RESALE_ERROR_INTERNAL,
                                    null,
                            )
                    } else {
                        // Tickets that pass the basic check get no hint, even when the service
                        // check makes them unselectable.
                        null
                    }

                // Unlike selectedTickets in uiState, this FanSaleTicketInfo carries tdlPositionId,
                // which toggleTicketSelection reads to set the position anchor.
                FanSaleTicketSelectionInfo(
                        ticketInfo =
                                FanSaleTicketInfo(
                                        ticketId = ticketId,
                                        orderId = ticket.pass?.orderId ?: ticket.orderTicket?.orderId,
                                        passId = ticket.pass?.id,
                                        personalizationData = ticket.personalizationData,
                                        additionalInformation = ticket.printData?.additionalSeatInfo,
                                        tdlPositionId = ticket.tdlPositionId,
                                ),
                        seatViewParams = SeatingInfo.fromPrintData(ticket.printData),
                        isSelected = ticketId in selectedTicketIds,
                        isSelectable = isEligibleForFanSale,
                        ineligibilityHint = ineligibilityMessage,
                )
            }
    }

    /**
     * Runs in a coroutine because the event is emitted on the navigation bus from inside launch.
     */
    fun onNoBrowserForFanSaleUrlAvailable() {
        viewModelScope.launch {
            navigationEventBus.emit(
                    WalletDeepLinkEvent.Error(
                            WalletTextRes.error_no_browser_available.asTranslatable()
                    )
            )
        }
    }

    /**
     * Groups tickets by order and position for display.
     */
    private fun createSortedTicketGroupsByOrderId(
            enrichedTicketsWithInfo: List<FanSaleTicketSelectionInfo>
    ): Map<GroupKey, List<FanSaleTicketSelectionInfo>> {
        // groupBy keeps the ticket order within each group, sortedBy needs GroupKey to be
        // comparable, and associate builds an insertion-ordered map, so the sorted group order
        // carries through to the UI.
        return enrichedTicketsWithInfo
                .groupBy { GroupKey(it.ticketInfo.orderId, it.ticketInfo.tdlPositionId) }
                .entries
                .sortedBy { it.key }
                .associate { it.key to it.value }
    }

    // --- Resale tracking ---

    /** Tracks cancellation of ticket selection in the resale flow. */
    fun trackCancelTicketSelection() {
        // Forwards the cancel action straight to the resale tracking service.
        resaleTrackingService.trackSelectTicketsCancelled()
    }

    /**
     * Forwards the back action from the payout-method step to resale tracking.
     */
    fun trackPayoutMethodBackClicked() {
        resaleTrackingService.trackPayoutMethodBackClicked()
    }

    /**
     * Forwards the cancelled customer-completion step to resale tracking.
     */
    fun trackCustomerCompletionCancelled() {
        resaleTrackingService.trackCustomerCompletionCancelled()
    }

    /**
     * Runs from onStart of uiState, so it runs whenever that upstream begins collecting.
     */
    private fun initializeScreen() {
        // The screen view is logged before any mode check, so it is logged in both modes.
        trackingService.logScreen(WalletTrackingScreenKey.FANSALE.screenName)
        if (navArgs.routing == FanSaleRouting.RESALE) {
            // In resale mode a missing eligibility result becomes an SDK error, and the early
            // return skips tracking and preselection.
            if (eligibilityResult == null) {
                _uiState.update {
                    it.copy(
                        sdkError =
                            GeneralError.Unknown(
                                debugMessage = "Eligibility result unavailable"
                            )
                    )
                }
                return
            }
            // The viewed event is only tracked when resale mode has eligibility results.
            resaleTrackingService.trackSelectTicketsViewed()
        }
        // Launched separately so the ticket lookup does not hold up the combine flow.
        viewModelScope.launch {
            // Null when no initial id was given or when the service finds no such ticket for this
            // event.
            val initialTicket =
                initialSelectedTicketId?.let { ticketService.getTicket(it, navArgs.tdlEventId) }
            // The order id comes from the pass first and from the order ticket otherwise, the same
            // rule the enrichment uses; it is written to saved state.
            initialOrderId = initialTicket?.let { it.pass?.orderId ?: it.orderTicket?.orderId }
            initialTdlPositionId = initialTicket?.tdlPositionId
            // Fixes the pass/ticket decision from the fetched initial ticket, whether or not
            // enrichTicketsWithInfo already cached one.
            if (initialTicket != null) {
                isPassFlow =
                    initialTicket.pass != null ||
                            initialTicket.orderTicket?.ticketType ==
                                    com.dravirix.moa.wallet.api.order.models.OrderTicketType.PASS
            }
            // Replaces any current selection with the initial ticket and its anchors each time
            // initialization runs.
            _uiState.update {
                it.copy(
                        selectedTicketIds = listOfNotNull(initialSelectedTicketId),
                        selectedOrderNumber = initialOrderId,
                        selectedTdlPositionId = initialTdlPositionId,
                )
            }
        }
    }

    /**
     * Unified submit action from the footer button. Routes to fan-sale or resale offer creation
     * based on [FanSaleNavArgs.routing].
     */
    fun submitSelectedTickets() {
        // Resale path: tracks the continue click, then starts preparing the offer.
        if (navArgs.routing == FanSaleRouting.RESALE) {
            resaleTrackingService.trackSelectTicketsContinueClicked()
            prepareOfferCreation()
        } else {
            // Any routing other than RESALE opens the fan-sale shop.
            openFanSaleShopWithSelectedTickets()
        }
    }

    /**
     * Resale path of submitSelectedTickets: it loads the selected tickets and turns the use-case
     * result into one of three one-shot events or an error.
     */
    fun prepareOfferCreation() {
        viewModelScope.launch {
            // selected ticket ids
            val selectedTicketIds = _uiState.value.selectedTicketIds.toList()
            // Clears any earlier error so a retry starts with no error shown.
            _uiState.update { it.copy(isLoading = true, sdkError = null) }

            // Fetches fresh ticket objects for the selected ids instead of reusing what uiState
            // shows.
            val tickets = ticketService.getTickets(selectedTicketIds, tdlEventId)
            // The result is either an error or one of three prepare results, each handled below.
            val prepareResult = prepareOfferCreationUseCase.call(tickets)

            when (prepareResult) {
                is ServiceResult.Error -> {
                    // The error is shown through sdkError until onErrorDismissed clears it.
                    _uiState.update {
                        it.copy(isLoading = false, sdkError = prepareResult.sdkException)
                    }
                }
                is ServiceResult.Success -> {
                    // Each branch below sets one event and clears isLoading.
                    when (val result = prepareResult.resultObject) {
                        is OfferCreationResult.PrepareResult.MissingUserData -> {
                            // The user has to complete customer data first, so the customer
                            // completion URL is opened.
                            resaleTrackingService.trackCustomerCompletionViewed()
                            _uiState.update {
                                it.copy(
                                    onOpenCustomerDataUrl =
                                        triggered(result.customerCompletionUrl),
                                    isLoading = false
                                )
                            }
                        }
                        is OfferCreationResult.PrepareResult.MissingPayoutData -> {
                            // Payout data is missing, so the payout data URL is opened.
                            resaleTrackingService.trackPayoutMethodViewed()
                            _uiState.update {
                                it.copy(
                                    onOpenPayoutDataUrl = triggered(result.payoutDataUrl),
                                    isLoading = false
                                )
                            }
                        }
                        is OfferCreationResult.PrepareResult.ShowOfferDetails -> {
                            // The live event can be null, in which case the name, location and
                            // date below become empty strings.
                            val event = uiState.value.event
                            val initialValues = result.initialValues

                            // When the formatter returns null, the date shown is an empty string.
                            val eventDateString =
                                customEventDateFormatter.formatEventDate(
                                    event?.startDate,
                                    event?.endDate,
                                    event?.timezone?.id,
                                    null,
                                    null,
                                    true,
                                    true,
                                    localeIdentifier = localeProvider.uiLocale.language,
                                )
                                    ?: ""

                            // Instants are passed as epoch milliseconds, and the same ticket ids
                            // that were sent to the use case are reused for the next screen.
                            _uiState.update {
                                it.copy(
                                    onShowOfferDetails =
                                        triggered(
                                            ResaleOfferDetailsNavArgs(
                                                ticketIdsNavArgs =
                                                    TicketIdsNavArgs(
                                                        selectedTicketIds,
                                                        tdlEventId
                                                    ),
                                                initialValues =
                                                    ResaleOfferDetailsInitialValuesUi(
                                                        defaultPrice =
                                                            initialValues.offerPriceParameters
                                                                .default,
                                                        minPrice =
                                                            initialValues.offerPriceParameters.min,
                                                        maxPrice =
                                                            initialValues.offerPriceParameters.max,
                                                        markupPercent =
                                                            initialValues.offerPriceParameters
                                                                .markupPercent,
                                                        markdownPercent =
                                                            initialValues.offerPriceParameters
                                                                .markdownPercent,
                                                        currency =
                                                            initialValues.offerPriceParameters
                                                                .currency,
                                                        startDateEpochMillis =
                                                            initialValues.startDate
                                                                .toEpochMilliseconds(),
                                                        endDateEpochMillis =
                                                            initialValues.endDate
                                                                .toEpochMilliseconds(),
                                                        eventTimeZone =
                                                            initialValues.eventTimeZone,
                                                        ticketQuantity =
                                                            initialValues.ticketQuantity
                                                    ),
                                                eventInfo =
                                                    ResaleEventInfoUi(
                                                        eventName = event?.name ?: "",
                                                        eventDate = eventDateString,
                                                        eventLocation =
                                                            event?.venue?.name ?: "",
                                                        eventImageUrl = event?.eventImgUrl,
                                                        tdlEventId = tdlEventId
                                                    )
                                            )
                                        ),
                                    isLoading = false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the app callback with browser tabs on, so the result comes back through the
     * given launcher.
     */
    fun openFanSaleInChromeTab(
        url: String,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) {
        appCallbackService.onOpenWebPage(
            urlString = url,
            useBrowserTabs = true,
            launcher = launcher,
        )
    }

    /**
     * Clears the error after the user dismisses it.
     */
    fun onErrorDismissed() {
        _uiState.update { it.copy(sdkError = null) }
    }

    /**
     * Constants shared by every instance.
     */
    companion object {
        private const val TAG = "FanSaleViewModel"
        /**
         * Saved-state key under which initialOrderId is stored.
         */
        private const val INITIAL_ORDER_ID_KEY = "initial_order_id_key"
        /**
         * Saved-state key under which initialTdlPositionId is stored.
         */
        private const val INITIAL_TDL_POSITION_ID_KEY = "initial_tdl_position_id_key"
    }
}
