/*
 * Backs the ticket tab screen for a single live event by merging live data and one-shot UI events
 * into one observable state. Tickets, the event, its lifecycle state, login state, UI locale and a
 * TAN flag are watched as flows. Tickets are enriched with info, actions, options, order data and
 * fan sale status on a background dispatcher, then combined with the private mutable state that
 * holds triggered navigation events. Ticket action taps arrive through
 * invokeNavigationEventForTicketAction, which launches a coroutine per tap and either triggers an
 * event in that state or calls the app callback service. The screen must call the matching
 * Consumed method after handling each event so that it is not handled again.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import android.view.Window
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.common.guard
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.ticket.models.repersonalization.TicketSelectionEvaluation
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.i18n.castToWalletTranslatable
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartResult
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionNavArgs
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.BlockReason
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import com.dravirix.moa.wallet.api.fansale.models.toWalletErrorMessage
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.order.OrderService
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.info.TicketInfoService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoExtended
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoMedium
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase
import com.dravirix.moa.walletui.domain.usecases.fansale.GetFanSaleInfoUrlUseCase
import com.dravirix.moa.walletui.domain.usecases.networkservice.ConnectionGuard
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.displaybrightness.DisplayBrightnessController
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.screens.ticket.actions.ActionAllowedUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.EligibilityResultHolder
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.HandleTransferStartUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartTicketOptionMapper
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import kotlinx.coroutines.flow.map
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.toTicketActions
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * backgroundDispatcher defaults to Dispatchers.Default and is used only for the flowOn of uiState,
 * so the ticket enrichment and state assembly run there; a caller can pass another dispatcher.
 */
class TicketTabScreenViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val navArgs: TicketTabNavArgs,
    private val resourceMapper: TextResourceMapper,
    private val trackingService: TrackingService,
    private val displayBrightnessController: DisplayBrightnessController,
    private val ticketInfoService: TicketInfoService,
    private val fanSaleService: FanSaleService,
    private val passService: PassService,
    private val orderService: OrderService,
    watchLoginStateUseCase: WatchLoginStateUseCase,
    private val ticketService: TicketService,
    private val liveEventService: LiveEventService,
    localeProvider: LocaleProvider,
    private val appCallbackService: AppCallbackService,
    private val getFanSaleInfoUrlUseCase: GetFanSaleInfoUrlUseCase,
    private val navigationEventBus: NavigationEventBus,
    private val connectionGuard: ConnectionGuard,
    private val actionAllowedUseCase: ActionAllowedUseCase,
    private val handleTransferStartUseCase: HandleTransferStartUseCase,
    private val transferStartTicketOptionMapper: TransferStartTicketOptionMapper,
    private val resaleTrackingService: ResaleTrackingService,
    private val dateFormatter: AndroidDateFormatter,
    private val eligibilityResultHolder: EligibilityResultHolder,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    /**
     * Backed by SavedStateHandle, so the flag outlives the ViewModel instance when the state is
     * restored; the getter reads false while the key is absent, which lets the initial scroll to
     * the ticket from navArgs happen once per saved state.
     */
    private var hasInitialTicketBeenShown: Boolean
        get() = savedStateHandle[HAS_INITIAL_TICKET_BEEN_SHOWN_SAVABLE_KEY] ?: false
        set(value) {
            // Each assignment writes straight through to the saved state; there is no local cache
            // that could drift from it.
            savedStateHandle[HAS_INITIAL_TICKET_BEEN_SHOWN_SAVABLE_KEY] = value
        }

    // Whether tickets have been received at least once, to tell the initial load from an emptied list
    private var hadTicketsBefore = false

    /**
     * The leading empty list lets combine emit before the service delivers tickets; that first
     * emission yields the Initial loading state, because hadTicketsBefore is still false.
     */
    private val ticketsForLiveEventFlow = ticketService
        .watchTicketsForLiveEvent(tdlEventId = navArgs.tdlEventId)
        .onStart { emit(emptyList()) }

    /**
     * The null start value means combine does not wait for the event, so tickets are enriched with
     * a null event first and enriched again once the event arrives.
     */
    private val liveEventFlow = liveEventService
        .watchLiveEvent(tdlEventId = navArgs.tdlEventId)
        .onStart { emit(null) }

    /**
     * The map only widens the element type to nullable; without it, the onStart block could not
     * emit null into a flow of non-null lifecycle states.
     */
    private val liveEventLifecycleStateFlow = liveEventService
        .watchLiveEventLifecycleState(tdlEventId = navArgs.tdlEventId)
        .map<LiveEventLifecycleState, LiveEventLifecycleState?> { it }
        .onStart { emit(null) }

    /**
     * Starts false and is forwarded unchanged into askForTanValidation in every uiState emission.
     */
    private val _askForTanValidationFlow = MutableStateFlow(false)
    private val askForTanValidationFlow = _askForTanValidationFlow.asStateFlow()

    // Combine tickets and event, then process async (not lifecycle-aware)
    private val enrichedTicketsWithEventFlow = combine(
        ticketsForLiveEventFlow,
        liveEventFlow
    ) { tickets, event ->
        event to enrichTicketsWithActionsAndInfo(tickets, event)
    }

    /**
     * Holds the one-shot events and the expandable auxiliary toggle; combine overwrites event,
     * tickets, tabs, lifecycle, loading, login, postponed info, locale and TAN fields on every
     * emission, so only the remaining fields actually come from here.
     */
    private val _uiState = MutableStateFlow(TicketTabState())
    /**
     * An emission from any of the six sources rebuilds the whole state; since
     * enrichedTicketsWithEventFlow recomputes on every ticket or event change, each such change
     * runs all per-ticket service calls again.
     */
    internal val uiState: StateFlow<TicketTabState> = combine(
        _uiState.asStateFlow(),
        enrichedTicketsWithEventFlow,
        liveEventLifecycleStateFlow,
        watchLoginStateUseCase.call(),
        localeProvider.watchUiLocale(),
        askForTanValidationFlow
    ) { state, ticketsWithActionsAndInfo, lifecycleState, loggedInState, locale, isTanRequired ->
        val (event, ticketsWithActionInfo) = ticketsWithActionsAndInfo

        // Update flags based on state
        if (ticketsWithActionInfo.isNotEmpty()) {
            // Never reset to false, so once any ticket has been seen, a later empty list always
            // counts as NoTickets.
            hadTicketsBefore = true
        }

        // For example, the first empty emission gives Initial; two tickets then give Tickets; if
        // the list later drops to zero, hadTicketsBefore is true and the result is NoTickets.
        val ticketsLoadingState = when {
            ticketsWithActionInfo.isNotEmpty() -> TicketsLoadingState.Tickets
            !hadTicketsBefore -> TicketsLoadingState.Initial
            else -> TicketsLoadingState.NoTickets
        }

        // The triggered index is placed in the emitted state and also written to _uiState. Every
        // later emission takes onShowTicketByIndex from _uiState, which holds the triggered index
        // until onShowTicketByIndexConsumed sets the consumed value.
        val newShowTicketByIndexEvent =
            when {
                // Show the initially selected ticket only once when tickets are available
                !hasInitialTicketBeenShown && ticketsWithActionInfo.isNotEmpty() -> {
                    // Only reached while the saved flag is false and at least one ticket exists,
                    // so the lookup never runs on an empty list.
                    val indexForInitiallySelectedTicket =
                        findIndexOfInitiallySelectedTicket(ticketsWithActionInfo)
                    // Set before the event is built, so every later emission, including the one
                    // caused by the _uiState update below, takes the else branch.
                    hasInitialTicketBeenShown = true
                    val showTicketEvent = triggered(indexForInitiallySelectedTicket)
                    // This update makes _uiState emit again, which reruns the combine block; that
                    // run keeps the triggered index through state.onShowTicketByIndex.
                    _uiState.update { it.copy(onShowTicketByIndex = showTicketEvent) }
                    showTicketEvent
                }

                else -> state.onShowTicketByIndex //keep old event
            }

        // Fields not listed here, such as the other navigation events and the auxiliary
        // visibility, pass through from _uiState unchanged.
        state.copy(
            event = event,
            tickets = ticketsWithActionInfo,
            onShowTicketByIndex = newShowTicketByIndexEvent,
            tabs = createTicketTabs(ticketsWithActionInfo),
            liveEventLifecycleState = lifecycleState,
            ticketsLoadingState = ticketsLoadingState,
            loginState = loggedInState,
            eventPostponedInfo = event?.postponedInfo,
            appLocale = locale,
            askForTanValidation = isTanRequired
        )
    }
        .flowOn(backgroundDispatcher)
        .stateInLifecycleAware(
            scope = viewModelScope,
            initialValue = TicketTabState()
        )

    // region Interface of TicketTabScreenViewModel
    /**
     * Initialization method to log the screen view event.
     */
    fun init() {
        // Logs the ticket details screen key; the screen has to call this itself, nothing in the
        // ViewModel calls it.
        trackingService.logScreen(
            screenName = WalletTrackingScreenKey.TICKET_DETAILS.screenName
        )
    }

    /**
     * Called when the [TicketTabState.onShowTicketByIndex] event has been consumed.
     * Resets the event to prevent re-triggering navigation/scroll actions.
     */
    fun onShowTicketByIndexConsumed() {
        // Replaces the triggered index stored in _uiState; because the combine block copies this
        // field from _uiState, uiState emits the consumed value on the next run.
        _uiState.update {
            it.copy(onShowTicketByIndex = consumed())
        }
    }

    /**
     * Forwards only the event name of the key to the tracking service, with no extra parameters.
     */
    fun trackEvent(eventKey: TrackingEventKey) {
        trackingService.logEvent(eventName = eventKey.eventName)
    }

    /**
     * Like the other Consumed methods below, this clears one event in _uiState after the screen
     * has acted on it; without the call, the triggered value would be carried into every later
     * uiState emission.
     */
    fun onShowMyOffersConsumed() {
        _uiState.update {
            // This event carries no content, so it uses the library's plain consumed value, while
            // the content-carrying events below use consumed().
            it.copy(onShowMyOffersScreen = consumed)
        }
    }

    fun onShowFanSaleConsumed() {
        _uiState.update {
            it.copy(onShowFanSaleScreen = consumed())
        }
    }

    fun onShowTicketPersonalizationConsumed() {
        _uiState.update {
            it.copy(onShowTicketPersonalizationScreen = consumed())
        }
    }

    fun onShowTicketPersonalizationTicketSelectionConsumed() {
        _uiState.update {
            it.copy(onShowTicketPersonalizationTicketSelectionScreen = consumed())
        }
    }

    fun onShowCancelForwardTicketConsumed() {
        _uiState.update {
            it.copy(onShowCancelForwardTicketScreen = consumed())
        }
    }

    fun onShowForwardTicketConsumed() {
        _uiState.update {
            it.copy(onShowForwardTicketScreen = consumed())
        }
    }

    fun onShowHandBackTicketConsumed() {
        _uiState.update {
            it.copy(onShowHandBackTicketScreen = consumed())
        }
    }

    fun onShowCancelTicketScreenConsumed() {
        _uiState.update {
            it.copy(onShowCancelTicketScreen = consumed())
        }
    }

    fun onOpenFanSalePlatformConsumed() {
        _uiState.update {
            it.copy(onOpenFanSalePlatform = consumed())
        }
    }

    fun onShowInfoBottomSheetConsumed() {
        _uiState.update {
            it.copy(onShowInfoBottomSheet = consumed())
        }
    }

    /**
     * Pure delegation; the window and the turnOffWhenActive flag go to the brightness controller
     * unchanged, and the controller decides what toggling means.
     */
    fun toggleFullDisplayBrightness(
        window: Window,
        turnOffWhenActive: Boolean
    ) {
        displayBrightnessController.toggleFullDisplayBrightness(
            window,
            turnOffWhenActive
        )
    }

    fun cancelFullDisplayBrightness(
        window: Window
    ) {
        // Pure delegation to the brightness controller for the given window.
        displayBrightnessController.cancelFullDisplayBrightness(window)
    }

    /**
     * Launches ticket action handling with connection check.
     */
    internal fun invokeNavigationEventForTicketAction(ticketActionData: TicketActionData) {
        // Every branch launches in viewModelScope, so the work is cancelled when the ViewModel is
        // cleared; guard always receives the connection check, and ticket-specific actions also
        // pass an actionAllowedUseCase check for the ticket, event and action.
        when (ticketActionData.ticketAction) {
            // A successful URL lookup triggers onOpenFanSalePlatform with that URL; a failure is
            // sent on the navigation event bus as a translatable error deep link event instead of
            // touching the UI state.
            TicketCTA.Basic.FAN_SALE -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            getFanSaleInfoUrlUseCase.call()
                                .onSuccess { url -> _uiState.update { it.copy(onOpenFanSalePlatform = triggered(url)) } }
                                .onFailure { navigationEventBus.emit(WalletDeepLinkEvent.Error(it.castToWalletTranslatable())) }
                        }
                    )
                }
            }

            // The click is tracked before the coroutine and its connection check, so it is logged
            // even when the guard then stops the action.
            TicketCTA.Basic.RESALE -> {
                resaleTrackingService.trackOrderDetailResaleStartClicked()
                viewModelScope.launch {
                    // Eligibility is checked against the tickets currently in uiState; if the
                    // clicked ticket is not among them, selectedTicket is null and is passed to
                    // the fan sale service as such.
                    guard(
                        { connectionGuard.call() },
                        action = {
                            val tickets = uiState.value.tickets.map { it.ticket }
                            val selectedTicket = tickets.firstOrNull { it.tdlTicketId == ticketActionData.tdlTicketId }
                            when (val result = fanSaleService.checkEligibilityForTickets(tickets, selectedTicket)) {
                                is ServiceResult.Success -> handleEligibilityResult(result.resultObject, ticketActionData.tdlTicketId)
                                is ServiceResult.Error -> _uiState.update {
                                    // A service error is shown in the info bottom sheet, using the
                                    // message extracted from the SDK exception and mapped by the
                                    // resource mapper.
                                    it.copy(
                                        onShowInfoBottomSheet = triggered(
                                            resourceMapper.mapToSDKErrorMessage(extractSDKExceptionMessage(result.sdkException), null)
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }

            // A pending resale opens the My Offers screen instead of a ticket-specific screen, so
            // no ticket id is passed on.
            TicketCTA.Basic.RESALE_PENDING -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = { _uiState.update { it.copy(onShowMyOffersScreen = triggered) } }
                    )
                }
            }

            // A pending fan sale takes the same path as a pending resale and triggers the same My
            // Offers event.
            TicketCTA.Basic.FAN_SALE_PENDING -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = { _uiState.update { it.copy(onShowMyOffersScreen = triggered) } }
                    )
                }
            }

            // Besides the connection check, the action must be allowed for this ticket and event
            // before navigateToPersonalization asks the service how many tickets are involved.
            TicketCTA.Basic.RE_PERSONALIZATION -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        { actionAllowedUseCase.call(ticketActionData.tdlTicketId, navArgs.tdlEventId, ticketActionData.ticketAction) },
                        action = {
                            navigateToPersonalization(ticketActionData)
                        }
                    )
                }
            }

            is TicketCTA.Transfer.TransferStart -> {
                // The when branch has already matched TransferStart, so the cast holds; its
                // transfer state decides whether the forward screen opens or only the forwarding
                // info is shown in a bottom sheet limited to TRANSFER options.
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        { actionAllowedUseCase.call(ticketActionData.tdlTicketId, navArgs.tdlEventId, ticketActionData.ticketAction) },
                        action = {
                            val transferState = (ticketActionData.ticketAction as TicketCTA.Transfer.TransferStart).state
                            when (handleTransferStartUseCase.run(transferState)) {
                                is TransferStartResult.NavigateToTransferScreen -> _uiState.update {
                                    it.copy(
                                        onShowForwardTicketScreen = triggered(
                                            ForwardTicketNavArgs(tdlEventId = navArgs.tdlEventId, tdlTicketId = ticketActionData.tdlTicketId)
                                        )
                                    )
                                }
                                is TransferStartResult.ShowDialogWithForwardingInfo ->
                                    showTicketOptionsBottomSheet(ticketActionData.tdlTicketId, TicketOptionKey.TRANSFER)
                            }
                        }
                    )
                }
            }

            // After both checks pass, the hand back screen is triggered with the event id from
            // navArgs and the tapped ticket id.
            TicketCTA.Basic.HAND_BACK_HOLDER -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        { actionAllowedUseCase.call(ticketActionData.tdlTicketId, navArgs.tdlEventId, ticketActionData.ticketAction) },
                        action = {
                            val handBackNavArgs = HandBackTicketNavArgs(tdlEventId = navArgs.tdlEventId, tdlTicketId = ticketActionData.tdlTicketId)
                            _uiState.update { it.copy(onShowHandBackTicketScreen = triggered(handBackNavArgs)) }
                        }
                    )
                }
            }

            // Resetting a transfer needs only the connection check, not the actionAllowedUseCase
            // check, and opens the cancel forward screen for the tapped ticket.
            TicketCTA.Transfer.TransferReset -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            val cancelForwardNavArgs = CancelForwardTicketNavArgs(tdlTicketId = ticketActionData.tdlTicketId, tdlEventId = navArgs.tdlEventId)
                            _uiState.update { it.copy(onShowCancelForwardTicketScreen = triggered(cancelForwardNavArgs)) }
                        }
                    )
                }
            }

            // The ticket is fetched again from the ticket service rather than taken from uiState;
            // if the ticket, its order ticket, the download URLs or the HTML URL is null, nothing
            // happens and nothing is logged.
            TicketCTA.Basic.SHOW_E_TICKET -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            ticketService.getTicket(ticketActionData.tdlTicketId, navArgs.tdlEventId)?.orderTicket?.eTicketDownloadUrls?.eTicketHtmlUrl?.let {
                                // The app callback receives the HTML URL of the e-ticket.
                                appCallbackService.showETicket(eTicketUrl = it)
                            }
                        }
                    )
                }
            }

            // A success carrying a null result does nothing; only a service error is logged,
            // together with the event id and the exception.
            TicketCTA.Basic.CALENDAR_SHARE -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            when (val result = liveEventService.getCalendarShareData(navArgs.tdlEventId)) {
                                is OptionalServiceResult.Success -> result.resultObject?.let { appCallbackService.createCalendarEntry(it) }
                                is OptionalServiceResult.Error -> Log.e(TAG, "No calendar data for event ${navArgs.tdlEventId}", result.sdkException)
                            }
                        }
                    )
                }
            }

            // Same shape as the calendar branch: a non-null share payload goes to the app
            // callback, and an error is logged.
            TicketCTA.Basic.EVENT_SHARE -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            when (val result = liveEventService.getNativeShareData(navArgs.tdlEventId)) {
                                is OptionalServiceResult.Success -> result.resultObject?.let { appCallbackService.shareEvent(it) }
                                is OptionalServiceResult.Error -> Log.e(TAG, "No share data for event ${navArgs.tdlEventId}", result.sdkException)
                            }
                        }
                    )
                }
            }

            // Unlike the e-ticket branch, a missing direct URL anywhere along the chain is logged
            // with the tapped action.
            TicketCTA.Basic.PRINT_TICKET_DIRECT -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            ticketService.getTicket(ticketActionData.tdlTicketId, navArgs.tdlEventId)?.orderTicket?.ticketDirectUrl?.let {
                                // The app callback receives the ticket direct URL to show it as a
                                // PDF.
                                appCallbackService.showTicketDirectPDF(ticketDirectUrl = it)
                            } ?: Log.e(TAG, "Ticket CTA ${ticketActionData.ticketAction} couldn't find ticketDirectUrl.")
                        }
                    )
                }
            }

            // The tapped ticket becomes the initial ticket of the cancellation screen, together
            // with the event id from navArgs.
            TicketCTA.Basic.REQUEST_CANCELLATION -> {
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        action = {
                            val cancelTicketNavArgs = CancelTicketNavArgs(tdlEventId = navArgs.tdlEventId, initialTicketId = ticketActionData.tdlTicketId)
                            _uiState.update { it.copy(onShowCancelTicketScreen = triggered(cancelTicketNavArgs)) }
                        }
                    )
                }
            }
        }
    }
    // endregion

    // region helper functions
    private suspend fun enrichTicketsWithActionsAndInfo(
        tickets: List<Ticket>,
        event: LiveEvent?
    ): List<TicketWithActionsAndInfo> = supervisorScope {
        // Each ticket is enriched in its own async child, and awaitAll returns the results in the
        // same order as the input list, so tab positions match the ticket order.
        tickets.map { ticket ->
            async {
                // Each service call runs once per ticket: the info below the ticket, then the info
                // above it.
                val ticketInfoBottom = (ticketInfoService.getTicketInfoBottom(
                    ticket = ticket,
                    liveEvent = event
                ) as? OptionalServiceResult.Success)?.resultObject

                // An Error result, or any result other than Success, turns into null through the
                // safe cast instead of failing the ticket.
                val ticketInfoTop = (ticketInfoService.getTicketInfoTop(
                    ticket = ticket,
                    liveEvent = event
                ) as? OptionalServiceResult.Success)?.resultObject

                // The same CTA list feeds the ticket actions, the stored ctaKeys and the option
                // mapper, so all three see one consistent set.
                val allTicketCTAs = extractAllTicketCTAs(ticketInfoBottom, ticketInfoTop)
                val ticketActions = allTicketCTAs.toTicketActions(ticket)

                // The pass barcode or the order's barcode counts.
                val hasBarcode = ticket.pass?.barcode != null || ticket.orderTicket?.tdlBarcode != null

                // Fetched after the actions are built; like the top and bottom info, a non-success
                // result becomes null.
                val mediumInfoBottomSheet = (ticketInfoService.getTicketInfoBottomSheetMedium(
                    ticket = ticket,
                    liveEvent = event
                ) as? OptionalServiceResult.Success)?.resultObject

                // Order info and fan sale status are fetched here too; the event time zone id is
                // null while the event has not loaded, and the option mapper receives that null.
                TicketWithActionsAndInfo(
                    ticket = ticket,
                    ticketActions = ticketActions,
                    ctaKeys = allTicketCTAs,
                    hasBarcode = hasBarcode,
                    medium = ticketInfoBottom,
                    minimal = ticketInfoTop,
                    mediumInfoBottomSheet = mediumInfoBottomSheet,
                    ticketOptions = transferStartTicketOptionMapper.map(allTicketCTAs, event?.timezone?.id),
                    orderData = orderService.getOrderInfo(orderService.findOrderById(ticket.orderTicket?.orderId)),
                    fanSaleTicketInfo = fanSaleService.getFanSaleStatusData(ticket),
                )
            }
        }
    }.awaitAll()

    /**
     * Extracts all ticket CTAs from both ticket info bottom and top.
     * Combines primary and secondary actions from bottom with actions from top.
     */
    private fun extractAllTicketCTAs(
        ticketInfoBottom: TicketInfoExtended?,
        ticketInfoTop: TicketInfoMedium?
    ): List<TicketCTA> {
        // For example, primary [A] and secondary [B] below plus top actions [C] give [A, B, C]; a
        // null info contributes nothing, and duplicates are kept.
        val bottomCTAs = (ticketInfoBottom?.primaryActions.orEmpty() +
                ticketInfoBottom?.secondaryActions.orEmpty())
            .map { cta -> cta.action }

        // Top actions are appended after the bottom ones, so their relative order is bottom first,
        // then top.
        val topCTAs = (ticketInfoTop?.actions.orEmpty())
            .map { cta -> cta.action }

        return bottomCTAs + topCTAs
    }

    /**
     * The label text comes from the resource mapper and gets a 1-based position, so three tickets
     * give the base label followed by 1, 2 and 3.
     */
    private fun createTicketTabs(tickets: List<TicketWithActionsAndInfo>): List<String> {
        val baseLabel = resourceMapper.mapToText(WalletTextRes.ticket_tab_position)
        return List(tickets.size) { index -> "$baseLabel ${index + 1}" }
    }

    /**
     * For example, if the navArgs ticket is the third in the list, indexOfFirst returns 2 and that
     * index is used; only a missing ticket falls back to 0.
     */
    private fun findIndexOfInitiallySelectedTicket(tickets: List<TicketWithActionsAndInfo>): Int {
        val targetTicketId = navArgs.tdlTicketId
        val foundIndex = tickets.indexOfFirst { it.ticket.tdlTicketId == targetTicketId }

        // If the ticket is found, return its index;
        // otherwise, return 0 as fallback to ensure the first ticket is selected.
        return maxOf(0, foundIndex)
    }

    /**
     * The evaluation decides per event: a single ticket opens the personalization directly, several
     * open the ticket selection first, limited to the evaluated amount. A failed evaluation is logged.
     */
    private suspend fun navigateToPersonalization(ticketActionData: TicketActionData) {
        // On an error, only a log line is written and no navigation event is triggered, so the tap
        // has no visible effect.
        when (val result = ticketService.getTicketSelectionEvaluation(navArgs.tdlEventId)) {
            is ServiceResult.Success -> when (val evaluation = result.resultObject) {
                // A single ticket skips the selection screen and opens personalization for the
                // tapped ticket directly.
                TicketSelectionEvaluation.Single -> _uiState.update {
                    it.copy(
                        onShowTicketPersonalizationScreen = triggered(
                            TicketPersonalizationScreenNavArgs(tdlTicketId = ticketActionData.tdlTicketId, tdlEventId = navArgs.tdlEventId)
                        )
                    )
                }
                is TicketSelectionEvaluation.Multiple -> _uiState.update {
                    // maxItems caps how many tickets the selection screen can take, using the
                    // evaluated maxAmount.
                    it.copy(
                        onShowTicketPersonalizationTicketSelectionScreen = triggered(
                            TicketPersonalizationTicketSelectionNavArgs(
                                tdlTicketId = ticketActionData.tdlTicketId,
                                tdlEventId = navArgs.tdlEventId,
                                maxItems = evaluation.maxAmount,
                            )
                        )
                    )
                }
            }
            is ServiceResult.Error -> Log.e(TAG, "TicketSelectionEvaluation evaluation failed", result.sdkException)
        }
    }

    private suspend fun loadRepersonlizationUrl(ticket: Ticket): String? {
        // A success returns its result as is, which may itself be null; an error also yields null,
        // so callers cannot tell the two cases apart.
        return when (val result = ticketService.getWebRepersonalisationUrl(ticket)) {
            is OptionalServiceResult.Success -> {
                result.resultObject
            }

            is OptionalServiceResult.Error -> null
        }
    }
    // endregion

    fun onAddToGoogleWallet(walletUrl: String) {
        // The wallet URL is handed to the app callback unchanged.
        appCallbackService.ticket2GoogleWallet(walletUrl)
    }

    fun onHandleRepersonalizationAction(repersonalizationUrl: String) {
        // The URL and the true flag are passed to the app callback, which decides how the page
        // opens.
        appCallbackService.onOpenWebPage(repersonalizationUrl, true)
    }

    fun changeTheVisibilityStateOfExpandableAuxiliary() {
        // This field is not overwritten in the combine block, so the toggled value survives every
        // later uiState emission.
        _uiState.update {
            it.copy(isExpandableAuxiliaryVisible = !it.isExpandableAuxiliaryVisible)
        }
    }

    /**
     * Shows ticket options bottom sheet with optional action filtering.
     *
     * @param tdlTicketId The ID of the ticket
     * @param onlyFor Optional: Only show options for this specific action
     */
    internal fun showTicketOptionsBottomSheet(
        tdlTicketId: String,
        onlyFor: TicketOptionKey? = null
    ) {
        // Reads the current uiState; an unknown ticket id, or a ticket without options, yields an
        // empty list.
        val ticketOptions = uiState.value.tickets
            .find { it.ticket.tdlTicketId == tdlTicketId }
            ?.ticketOptions
            .orEmpty()

        // Filter options based on onlyFor parameter
        val filteredOptions = if (onlyFor != null) {
            // With onlyFor set, only options whose actionKey matches stay; with null, all options
            // of the ticket are kept.
            ticketOptions.filter { it.actionKey == onlyFor }
        } else { ticketOptions }

        // Messages are joined with a blank line between them, so options "A" and "B" give
        // "A\n\nB"; an empty list returns early and triggers no bottom sheet.
        val ticketOptionsMessage = filteredOptions
            .map { it.message }
            .takeIf { it.isNotEmpty() }
            ?.joinToString("\n\n")
            ?: return

        // The joined text goes into the same info bottom sheet event that error messages use.
        _uiState.update {
            it.copy(onShowInfoBottomSheet = triggered(ticketOptionsMessage))
        }
    }

    /**
     * Handles eligibility check results and generates appropriate navigation events.
     */
    private fun handleEligibilityResult(
        eligibilityResult: EligibilityCheckResult,
        ticketId: String
    ) {
        // Only StartFlow and Blocked are handled; each outcome ends in either a fan sale
        // navigation event or an info bottom sheet message.
        when (eligibilityResult) {
            // Navigates if the ticket is eligible, shows an error otherwise
            is EligibilityCheckResult.StartFlow -> {
                // Eligibility is decided by the tapped ticket id appearing among the eligible
                // tickets, not by the list being non-empty.
                val isEligibleForFlow = eligibilityResult.eligibleTickets.any { it.ticketId == ticketId }

                if (isEligibleForFlow) {
                    // The result is stored in the holder before the fan sale screen event is
                    // triggered, so it is already there when that screen opens.
                    eligibilityResultHolder.store(eligibilityResult)
                    val fanSaleNavArgs = FanSaleNavArgs(
                        tdlEventId = navArgs.tdlEventId,
                        initialTicketId = ticketId,
                        routing = FanSaleRouting.RESALE
                    )
                    _uiState.update {
                        it.copy(onShowFanSaleScreen = triggered(fanSaleNavArgs))
                    }
                } else {
                    // Looks for the ineligible entry that matches the tapped ticket so that its
                    // own reason can be shown.
                    val ineligibleResult = eligibilityResult.allResults
                        .filterIsInstance<TicketEligibilityResult.Ineligible>()
                        .firstOrNull { it.ticketId == ticketId }

                    // Falls back to the internal resale error message when there is no matching
                    // entry or it has no reason.
                    val errorMessage = ineligibleResult?.reason
                        ?.let { resourceMapper.mapToSDKErrorMessage(it.toWalletErrorMessage(), null) }
                        ?: resourceMapper.mapToSDKErrorMessage(WalletErrorMessage.RESALE_ERROR_INTERNAL, null)

                    _uiState.update {
                        it.copy(onShowInfoBottomSheet = triggered(errorMessage))
                    }
                }
            }

            // Resolves the block reason into a user-facing message
            is EligibilityCheckResult.Blocked -> {
                // Without a message there is nothing to show.
                val errorMessage = resolveBlockedMessage(eligibilityResult) ?: return
                // Reached only when a message was resolved, so the bottom sheet is never triggered
                // without text.
                _uiState.update {
                    it.copy(onShowInfoBottomSheet = triggered(errorMessage))
                }
            }
        }
    }

    /**
     * Resolves a Blocked result into user-facing resolved text, optionally with formatted dates.
     */
    private fun resolveBlockedMessage(blocked: EligibilityCheckResult.Blocked): String? {
        // Uses the time zone of the event currently in uiState; it is null while the event has not
        // loaded, and that null is passed to the formatter.
        val timeZoneId = uiState.value.event?.timezone?.id

        return when (blocked.reason) {
            // The start date is formatted into the not-yet-available text; if the date is missing
            // or formatting returns null, the SDK error message of the result is mapped instead.
            BlockReason.NOT_YET_AVAILABLE -> {
                blocked.resaleStartDate?.let { startDate ->
                    dateFormatter.formatEventDate(
                        startDate, null, timeZoneId, null, null, true, true, true
                    )?.let { formattedDate ->
                        resourceMapper.mapToText(
                            textRes = WalletTextRes.ux_resale_info_not_yet_available,
                            parameters = listOf(formattedDate)
                        )
                    }
                } ?: resourceMapper.mapToSDKErrorMessage(blocked.errorMessage, null)
            }

            // Same rule as NOT_YET_AVAILABLE, but with the resale end date and the expired text.
            BlockReason.EXPIRED -> {
                blocked.resaleEndDate?.let { endDate ->
                    dateFormatter.formatEventDate(
                        endDate, null, timeZoneId, null, null, true, true, true
                    )?.let { formattedDate ->
                        resourceMapper.mapToText(
                            textRes = WalletTextRes.ux_resale_info_expired,
                            parameters = listOf(formattedDate)
                        )
                    }
                } ?: resourceMapper.mapToSDKErrorMessage(blocked.errorMessage, null)
            }

            // No date applies here, so only the SDK error message carried by the result is mapped.
            BlockReason.INELIGIBLE -> {
                resourceMapper.mapToSDKErrorMessage(blocked.errorMessage, null)
            }
        }
    }

    // region companion
    private companion object {
        /**
         * Key under which hasInitialTicketBeenShown is kept in the SavedStateHandle.
         */
        const val HAS_INITIAL_TICKET_BEEN_SHOWN_SAVABLE_KEY =
            "has_initial_ticket_been_shown_savable_key"
        /**
         * Tag used for every Log.e call in this ViewModel.
         */
        const val TAG = "TicketTabScreenViewModel"
    }
    // endregion
}
