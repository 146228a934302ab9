/*
 * Backs the event detail screen with one StateFlow of EventDetailScreenState, built by combining a
 * privately updated MutableStateFlow with watched streams for login, event lifecycle, message
 * previews, ticket groups, the event itself, fan-sale, resale and cancellation permissions, UI
 * locale and audio playback. Starting collection of that state launches loadEventData, which
 * refreshes a deep-linked event or fetches artist, venue and catalog details once per event id,
 * using SavedStateHandle markers so the work is not repeated. User actions either call the host
 * app through AppCallbackService or put one-shot triggered events into the state, such as
 * navigation arguments or info texts. The screen is expected to call the matching Consumed method
 * after handling each event, which resets it. Ticket actions pass through a connection guard, and
 * resale also goes through an eligibility check whose outcome becomes either a fan-sale navigation
 * or a localized message.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.common.guard
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.service.catalogcontent.OnlineCatalogDataService
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesArtist
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack
import com.dravirix.moa.wallet.api.cancellation.CancellationService
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.BlockReason
import com.dravirix.moa.wallet.api.fansale.models.EligibilityCheckResult
import com.dravirix.moa.wallet.api.fansale.models.TicketEligibilityResult
import com.dravirix.moa.wallet.api.fansale.models.toWalletErrorMessage
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.info.TicketInfoService
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketGroup
import com.dravirix.moa.walletui.audio.AudioPlayerUIUpdateService
import com.dravirix.moa.walletui.audio.AudioPlaying
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.domain.services.TanTriggerService
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase
import com.dravirix.moa.walletui.domain.usecases.messagehub.WatchMessagePreviewsForEventUseCase
import com.dravirix.moa.walletui.domain.usecases.networkservice.ConnectionGuard
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.EventLoadingState
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoClickData
import com.dravirix.moa.walletui.ui.screens.ticket.actions.ActionAllowedUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.EligibilityResultHolder
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartResult
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.HandleTransferStartUseCase
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.TransferStartInfoTextMapper
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware
import com.dravirix.moa.walletui.utilp24only.P24InfoProvider

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Every watched flow below is bound to navArgs.tdlEventId at construction, so one instance serves
 * exactly one event. backgroundDispatcher defaults to Dispatchers.Default and is a constructor
 * parameter, so the combining work can run on another dispatcher.
 */
@Suppress("LongParameterList")
class EventDetailScreenViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val navArgs: EventDetailScreenNavArgs,
    // Services
    private val trackingService: TrackingService,
    private val resaleTrackingService: ResaleTrackingService,
    private val liveEventLoadService: LiveEventLoadService,
    private val onlineEventCatalogDataService: OnlineCatalogDataService,
    private val ticketInfoService: TicketInfoService,
    private val appCallbackService: AppCallbackService,
    private val liveEventService: LiveEventService,
    private val connectionGuard: ConnectionGuard,
    private val ticketService: TicketService,
    private val fanSaleService: FanSaleService,
    cancellationService: CancellationService,
    // Use cases
    watchLoginStateUseCase: WatchLoginStateUseCase,
    watchMessagePreviewsForEventUseCase: WatchMessagePreviewsForEventUseCase,
    // Injections
    localeProvider: LocaleProvider,
    audioPlayerUIUpdateService: AudioPlayerUIUpdateService,
    private val tanTriggerService: TanTriggerService,
    private val walletUIConfigProvider: WalletUIConfigProvider,
    private val actionAllowedUseCase: ActionAllowedUseCase,
    private val handleTransferStartUseCase: HandleTransferStartUseCase,
    private val transferStartInfoTextMapper: TransferStartInfoTextMapper,
    private val resourceMapper: TextResourceMapper,
    private val dateFormatter: AndroidDateFormatter,
    private val eligibilityResultHolder: EligibilityResultHolder,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    // Keys under which the two event-id markers are kept in SavedStateHandle, so the markers
    // survive recreation of the ViewModel and a load is not started again for the same event.
    private companion object {
        const val LAST_ONLINE_DATA_LOADED_TDL_EVENT_ID_SAVABLE_KEY =
            "was_online_data_loading_savable_key"
        const val LAST_REFRESH_TDL_EVENT_ID_SAVABLE_KEY =
            "last_refresh_tdl_event_id_savable_key"
    }

    // Provides the login state that the combine block copies into loginState on every emission.
    private val loginStateFlow: StateFlow<LoginState> = watchLoginStateUseCase.call()

    // Seeded with StillValid, so the screen treats the event as valid until the service reports
    // another lifecycle state.
    private val liveEventLifecycleStateFlow: Flow<LiveEventLifecycleState> =
        liveEventService.watchLiveEventLifecycleState(tdlEventId = navArgs.tdlEventId).onStart {
            emit(LiveEventLifecycleState.StillValid)
        }

    // Seeded with an empty list, so the state has a value for previews before the use case
    // produces its first list.
    private val messagePreviewsFlow: Flow<List<Message>> =
        watchMessagePreviewsForEventUseCase
            .call(navArgs.tdlEventId)
            .onStart { emit(emptyList()) }

    // Seeded with an empty list. Until real groups arrive, enrichWithPassInfo therefore returns no
    // groups.
    private val ticketGroupsFlow: Flow<List<TicketGroup>> =
        ticketService
            .watchTicketGroups(tdlEventId = navArgs.tdlEventId)
            .onStart { emit(emptyList()) }

    // Seeded with null, which also means enrichWithPassInfo passes null main and sub types until
    // the event is known.
    private val liveEventFlow =
        liveEventService
            .watchLiveEvent(tdlEventId = navArgs.tdlEventId)
            .onStart { emit(null) }
    // This and the next two permission flows start as false, so fan-sale, resale and cancellation
    // stay disabled until their services report otherwise.
    private val fanSaleAllowedForEventFlow =
        fanSaleService
            .watchIsFanSaleAllowedForEvent(tdlEventId = navArgs.tdlEventId)
            .onStart { emit(false) }
    private val resaleAllowedForEventFlow =
        fanSaleService
            .watchResaleAllowedForEvent(tdlEventId = navArgs.tdlEventId)
            .onStart { emit(false) }
    private val cancellationAllowedForEventFlow =
        cancellationService
            .watchIsCancellationAllowedForEvent(tdlEventId = navArgs.tdlEventId)
            .onStart { emit(false) }

    // The UI locale is copied into appLocale on each combined emission.
    private val uiLocaleFlow: Flow<Locale> =
        localeProvider.watchUiLocale()

    // Feeds getArtistPlayingTrackIdOrNull, so the highlighted track follows whatever the audio
    // service reports.
    private val isAudioPlayingFlow =
        audioPlayerUIUpdateService.audioPlaying

    // Holds the fields this class sets itself, such as the loading state, artist, venue and
    // catalog info, and the one-shot events. The other fields of the exposed state come from the
    // watched flows.
    private val _uiState: MutableStateFlow<EventDetailScreenState> =
        MutableStateFlow(value = EventDetailScreenState())

    // Any emission from any of the eleven sources reruns the block below with the latest values.
    // Collecting the result also starts loadEventData through onStart, and the work runs on
    // backgroundDispatcher.
    internal val uiState =
        combine(
            _uiState,
            loginStateFlow,
            liveEventLifecycleStateFlow,
            messagePreviewsFlow,
            ticketGroupsFlow,
            liveEventFlow,
            fanSaleAllowedForEventFlow,
            resaleAllowedForEventFlow,
            cancellationAllowedForEventFlow,
            uiLocaleFlow,
            isAudioPlayingFlow,
        ) {
            currentState,
            accountState,
            eventLifecycleState,
            messagePreviews,
            ticketGroups,
            liveEvent,
            isFanSaleAllowedForEvent,
            isResaleAllowedForEvent,
            isCancellationAllowedForEvent,
            uiLocale,
            isAudioPlaying,
            ->
            val fanSaleRouting = when {
                // Resale wins over fan-sale. If both flags are true the routing is RESALE, and if
                // only the fan-sale flag is true it is FANSALE_WEB. If neither is true the routing
                // is null.
                isResaleAllowedForEvent -> FanSaleRouting.RESALE
                isFanSaleAllowedForEvent -> FanSaleRouting.FANSALE_WEB
                else -> null
            }

            // Logs the loading state and every ticket's string form on each emission, which can be
            // long for events with many tickets.
            Log.d(
                tag = "EventDetailScreenViewModel",
                message =
                    "TicketGroupsUpdated: currentState.eventLoadingState: " +
                        "${currentState.eventLoadingState} , ${ticketGroups.flatMap { it.tickets }.map { it.toString() }}"
            )
            // The fields set here are overwritten on every emission, so values written to them
            // through _uiState do not survive the next combined emission. playingTrackId, for
            // example, is always replaced by the value derived from the audio flow.
            currentState.copy(
                loginState = accountState,
                event = liveEvent,
                liveEventLifecycleState = eventLifecycleState,
                messagePreviewList = messagePreviews,
                ticketGroupsWithPassDetails = enrichWithPassInfo(
                    liveEvent = liveEvent,
                    groupedTicketList = ticketGroups,
                ),
                fanSaleRouting = fanSaleRouting,
                isEventCancellationForRefundAllowed = isCancellationAllowedForEvent,
                appLocale = uiLocale,
                playingTrackId = getArtistPlayingTrackIdOrNull(
                    artistId = currentState.artistInfo?.artistId,
                    iTunesArtist = currentState.artistInfo?.iTunesArtist,
                    audioPlaying = isAudioPlaying,
                ),
            )
        }.onStart { loadEventData() }
            .flowOn(backgroundDispatcher)
            .stateInLifecycleAware(
                scope = viewModelScope,
                initialValue = EventDetailScreenState(),
            )

    // An absent key reads back as an empty string. The id is written after a load attempt, whether
    // the attempt succeeded or not.
    private var lastOnlineDataLoadedTdlEventId: String
        get() = savedStateHandle.get<String>(LAST_ONLINE_DATA_LOADED_TDL_EVENT_ID_SAVABLE_KEY).orEmpty()
        set(value) = savedStateHandle.set(LAST_ONLINE_DATA_LOADED_TDL_EVENT_ID_SAVABLE_KEY, value)

    // Set only by the deep-link branch of loadEventData, so a deep link refreshes a given event at
    // most once per saved state.
    private var lastRefreshTdlEventId: String
        get() = savedStateHandle.get<String>(LAST_REFRESH_TDL_EVENT_ID_SAVABLE_KEY).orEmpty()
        set(value) = savedStateHandle.set(LAST_REFRESH_TDL_EVENT_ID_SAVABLE_KEY, value)

    // Runs each time collection of uiState starts. The two saved markers make repeat calls for the
    // same event skip the loading work. The TAN validation at the end runs on every call when
    // isMOA is true.
    private fun loadEventData() {
        viewModelScope.launch {
            // The deep-link path applies only when the id is non-blank and has not been refreshed
            // yet. For example, opening a deep link for event E1 the first time takes this branch
            // and stores E1 in both markers. A later call with E1 falls to the else branch, finds
            // E1 already recorded and does nothing.
            if (navArgs.isFromDeepLink &&
                navArgs.tdlEventId.isNotBlank() &&
                lastRefreshTdlEventId != navArgs.tdlEventId
            ) {
                // The deep link case
                _uiState.update {
                    it.copy(eventLoadingState = EventLoadingState.Loading)
                }

                Log.d(
                    tag = "EventDetailScreenViewModel",
                    message = "--> loadEventData() result state deep link refresh update 2" +
                        " before: ${_uiState.value.eventLoadingState}",
                )
                // Refreshes the single event from the service before reading it locally. An error
                // goes straight to the Error state, and no artist, venue or catalog loading is
                // attempted.
                when (val result = liveEventLoadService.loadSingleLiveEventData(navArgs.tdlEventId)) {
                    is ServiceResult.Error -> _uiState.update {
                        it.copy(
                            eventLoadingState = EventLoadingState.Error(
                                errorMessage = extractSDKExceptionMessage(result.sdkException),
                            )
                        )
                    }
                    is ServiceResult.Success -> {
                        // On success the event is read from local storage and its online details
                        // are loaded. The result is Visible, or NoEvents when the event is not
                        // found locally.
                        val loadingState = startOnlineDataLoadingWithEventLoadingStateResult()
                        _uiState.update {
                            it.copy(eventLoadingState = loadingState)
                        }
                    }
                }

                Log.d(
                    tag = "EventDetailScreenViewModel",
                    message = "--> loadEventData() result state deep link refresh update after:" +
                        " ${_uiState.value.eventLoadingState}",
                )

                // The markers below are written only after this one-second pause.
                delay(1000)
                Log.d(
                    tag = "EventDetailScreenViewModel",
                    message = "--> loadEventData() result state deep link refresh update" +
                        " after delay: ${_uiState.value.eventLoadingState}",
                )

                // Both markers are set even when the refresh failed, so neither branch retries
                // this event id while the saved state exists.
                lastRefreshTdlEventId = navArgs.tdlEventId
                lastOnlineDataLoadedTdlEventId = navArgs.tdlEventId
            } else {
                // Check if the online data are already requested for this tdlEventId
                if (lastOnlineDataLoadedTdlEventId != navArgs.tdlEventId) {
                    // This path does not refresh the event from the network; it relies on the
                    // event already being stored locally.
                    val loadingState = startOnlineDataLoadingWithEventLoadingStateResult()
                    _uiState.update {
                        it.copy(
                            eventLoadingState = loadingState,
                        )
                    }

                    lastOnlineDataLoadedTdlEventId = navArgs.tdlEventId
                }
            }

            // Runs after either branch, on every call, regardless of the loading outcome.
            if (walletUIConfigProvider.isMOA()) {
                tanTriggerService.triggerTanValidation()
            }
        }
    }

    // Suspends until artist, venue and catalog loading has finished, so Visible is reported only
    // after those requests end. Failed requests still count as finished.
    private suspend fun startOnlineDataLoadingWithEventLoadingStateResult(): EventLoadingState {
        val localEvent: LiveEvent? = liveEventService.getLiveEvent(
            tdlEventId = navArgs.tdlEventId,
        )

        // A locally missing event yields NoEvents without any network calls.
        return when (localEvent != null) {
            true -> {
                loadOnlineData(liveEvent = localEvent)?.join()
                EventLoadingState.Visible
            }
            false ->
                EventLoadingState.NoEvents
        }
    }

    // Takes the artist id, iTunes artist and playback state, and returns the playing track's id
    // only when playback belongs to the artist shown.
    private fun getArtistPlayingTrackIdOrNull(
        artistId: String?,
        iTunesArtist: ITunesArtist?,
        audioPlaying: AudioPlaying?,
    ): String? {
        val artistIdFinal = artistId ?: return null
        // Compares ids as strings. For example, artistId "42" and a playback artistId of 42 match
        // through toString, and the result is the trackId of tracks[trackIndex].
        return if (iTunesArtist != null && audioPlaying != null && audioPlaying.artistId.toString() == artistIdFinal) {
            iTunesArtist.tracks[audioPlaying.trackIndex].trackId
        } else {
            null
        }
    }

    // The launched child runs inside coroutineScope, so this suspends until the artist, venue and
    // catalog loads are done.
    private suspend fun loadOnlineData(liveEvent: LiveEvent): Job? = coroutineScope {
        // Returns the launched job. The outer coroutineScope only returns after that job and its
        // children complete.
        return@coroutineScope launch {
            // Artist and venue details load as concurrent child coroutines. Each is skipped when
            // the event has no artist or venue id.
            liveEvent.artist?.id?.let { launch { updateArtistDetails(it) } }
            liveEvent.venue?.id?.let { launch { updateVenueDetails(it) } }
            // The catalog request runs in the parent body. A missing webEventId returns from the
            // launch without loading the catalog, but the artist and venue children still run to
            // completion.
            updateCatalogInfo(webEventId = liveEvent.webEventId ?: return@launch)
        }
    }

    // On error only a log is written and artistInfo keeps its previous value. On success the
    // artist info replaces the old one, which also feeds the playing-track lookup.
    private suspend fun updateArtistDetails(artistId: String) {
        when (val result = onlineEventCatalogDataService.loadArtistDetails(artistId)) {
            is ServiceResult.Error -> Log.e(
                tag = "EventDetailScreenViewModel",
                message = "updateArtistInfo artistId=$artistId",
                throwable = result.sdkException
            )

            is ServiceResult.Success -> _uiState.update {
                it.copy(artistInfo = result.resultObject)
            }
        }
    }

    // Same pattern as the artist load: errors are only logged, and success stores venueInfo.
    private suspend fun updateVenueDetails(venueId: String) {
        when (val result = onlineEventCatalogDataService.loadVenueDetails(venueId)) {
            is ServiceResult.Error -> Log.e(
                tag = "EventDetailScreenViewModel",
                message = "updateVenueDetails venueId=$venueId",
                throwable = result.sdkException
            )

            is ServiceResult.Success -> _uiState.update {
                it.copy(venueInfo = result.resultObject)
            }
        }
    }

    // Same pattern again: errors are only logged, and success stores catalogInfo.
    private suspend fun updateCatalogInfo(webEventId: String) {
        when (val result = onlineEventCatalogDataService.loadCatalogDetailModel(webEventId)) {
            is ServiceResult.Error -> Log.e(
                tag = "EventDetailScreenViewModel",
                message = "updateCatalogInfo webEventId=$webEventId",
                throwable = result.sdkException
            )

            is ServiceResult.Success -> _uiState.update {
                it.copy(catalogInfo = result.resultObject)
            }
        }
    }

    // Logs the event under the key's eventName.
    internal fun trackEvent(eventKey: TrackingEventKey) {
        trackingService.logEvent(eventName = eventKey.eventName)
    }

    internal fun trackResaleVisible() {
        resaleTrackingService.trackOrderDetailResaleVisible()
    }

    // Sets a one-shot event carrying the ticket id. onShowTicketTabConsumed must reset it after
    // navigation.
    internal fun showTicketTabScreen(tdlTicketId: String) {
        _uiState.update {
            it.copy(onShowTicketTab = triggered(tdlTicketId))
        }
    }

    // Resets the ticket-tab event so it is not handled again on a later state emission.
    internal fun onShowTicketTabConsumed() {
        _uiState.update {
            it.copy(onShowTicketTab = consumed())
        }
    }

    // Resets the info bottom sheet event, which is used by eligibility errors, blocked resale and
    // transfer info texts.
    internal fun onShowInfoBottomSheetConsumed() {
        _uiState.update {
            it.copy(onShowInfoBottomSheet = consumed())
        }
    }

    // Entry point for ticket actions coming from the UI. It always uses the screen's event id, not
    // an id from the action data.
    internal fun invokeNavigationEventForTicketAction(ticketActionData: TicketActionData) {
        viewModelScope.launch {
            // The overload called here puts each handled action through its own connectionGuard
            // call again, so this path checks the connection twice.
            guard({ connectionGuard.call() }) {
                invokeNavigationEventForTicketAction(
                    tdlTicketId = ticketActionData.tdlTicketId,
                    tdlEventId = navArgs.tdlEventId,
                    ticketCTA = ticketActionData.ticketAction,
                )
            }
        }
    }

    // Dispatches a ticket action to its flow. Only FAN_SALE, RESALE, TransferStart and
    // TransferReset are handled; any other action is only logged.
    internal fun invokeNavigationEventForTicketAction(
        tdlTicketId: String?,
        tdlEventId: String?,
        ticketCTA: TicketCTA,
    ) {
        when (ticketCTA) {
            // Fan-sale always routes to FANSALE_WEB here, whatever the event-level routing in the
            // state is. A null event id becomes an empty string in the navigation arguments.
            TicketCTA.Basic.FAN_SALE -> {
                viewModelScope.launch {
                    guard({ connectionGuard.call() }) {
                        _uiState.update {
                            it.copy(
                                onShowFanSaleScreen = triggered(
                                    FanSaleNavArgs(
                                        tdlEventId = tdlEventId.orEmpty(),
                                        initialTicketId = tdlTicketId,
                                        routing = FanSaleRouting.FANSALE_WEB,
                                    )
                                )
                            )
                        }
                    }
                }
                return
            }

            // Resale tracking is recorded synchronously before the connection check runs, so the
            // click is tracked even if the check later stops the flow.
            TicketCTA.Basic.RESALE -> {
                // Tracks the resale start click before anything else happens.
                resaleTrackingService.trackOrderDetailResaleStartClicked()

                viewModelScope.launch {
                    guard({ connectionGuard.call() }) {
                        checkResaleEligibility(tdlEventId = tdlEventId, tdlTicketId = tdlTicketId)
                    }
                }
                return
            }

            is TicketCTA.Transfer.TransferStart -> {
                // Transfer start is the only action that passes a second check,
                // actionAllowedUseCase, to guard alongside the connection check.
                viewModelScope.launch {
                    guard(
                        { connectionGuard.call() },
                        {
                            // The action-allowed check receives the ticket, the event and the
                            // action itself.
                            actionAllowedUseCase.call(
                                tdlTicketId = tdlTicketId,
                                tdlEventId = tdlEventId,
                                ticketCTA = ticketCTA,
                            )
                        },
                    ) {
                        handleTransferStart(ticketCTA = ticketCTA, tdlTicketId = tdlTicketId, tdlEventId = tdlEventId)
                    }
                }
                return
            }

            is TicketCTA.Transfer.TransferReset -> {
                // Opens the cancel-forward screen. Null ids become empty strings in its arguments.
                viewModelScope.launch {
                    guard({ connectionGuard.call() }) {
                        _uiState.update {
                            it.copy(
                                onShowCancelForwardTicketScreen = triggered(
                                    CancelForwardTicketNavArgs(
                                        tdlTicketId = tdlTicketId.orEmpty(),
                                        tdlEventId = tdlEventId.orEmpty(),
                                    ),
                                )
                            )
                        }
                    }
                }
                return
            }

            else -> Log.e(
                tag = "EventDetailScreenViewModel",
                message = "Ticket CTA $ticketCTA is not supported yet"
            )
        }
    }

    // Reads the current tickets for the event, runs the eligibility check on them, and turns the
    // result into either navigation or an info message.
    private suspend fun checkResaleEligibility(
        tdlEventId: String?,
        tdlTicketId: String?,
    ) {
        // A missing event id ends the check silently.
        if (tdlEventId == null) {
            return
        }
        // Takes only the first emitted ticket list, so the check uses a snapshot and does not keep
        // watching.
        val tickets: List<Ticket> = ticketService.watchTicketsForLiveEvent(tdlEventId = tdlEventId).first()
        // The selected ticket is null when no ticket id was given or when no ticket has that id.
        // The eligibility check then runs with no selected ticket.
        val currentTicket: Ticket? = tickets.firstOrNull { it.tdlTicketId == tdlTicketId }
        // The full ticket list and the optional selected ticket go to the fan-sale service
        // together.
        when (val eligibilityResult = fanSaleService.checkEligibilityForTickets(tickets = tickets, selectedTicket = currentTicket)) {
            is ServiceResult.Success -> handleResaleEligibilityResult(
                result = eligibilityResult.resultObject,
                tdlEventId = tdlEventId,
                tdlTicketId = tdlTicketId,
            )
            is ServiceResult.Error -> {
                // On failure only the message is shown; no navigation is triggered.
                val errorMessage = resourceMapper.mapToSDKErrorMessage(
                    message = eligibilityResult.sdkException.extractSDKExceptionMessage(),
                )
                _uiState.update { it.copy(onShowInfoBottomSheet = triggered(errorMessage)) }
            }
        }
    }

    // A transfer start either opens the forward screen or shows an info text about when forwarding is possible.
    private suspend fun handleTransferStart(
        ticketCTA: TicketCTA.Transfer.TransferStart,
        tdlTicketId: String?,
        tdlEventId: String?,
    ) {
        // The use case decides from the transfer state alone, and the two results are handled
        // below.
        when (handleTransferStartUseCase.run(transferStartState = ticketCTA.state)) {
            is TransferStartResult.NavigateToTransferScreen -> {
                // This local navArgs hides the constructor property only inside this branch. The
                // next branch still uses the screen's navArgs.
                val navArgs = ForwardTicketNavArgs(
                    tdlEventId = tdlEventId.orEmpty(),
                    tdlTicketId = tdlTicketId.orEmpty(),
                )
                _uiState.update { it.copy(onShowForwardTicketScreen = triggered(navArgs)) }
            }
            is TransferStartResult.ShowDialogWithForwardingInfo -> {
                // Loads the event when the current state has no time zone for it.
                val eventZone: String? = uiState.value.event?.timezone?.id
                    ?: liveEventService.getLiveEvent(navArgs.tdlEventId)?.timezone?.id
                // A null info text leaves the state untouched.
                val infoText = transferStartInfoTextMapper.map(transferStartState = ticketCTA.state, eventZone = eventZone)
                // Only a non-null info text is emitted as a bottom sheet event.
                if (infoText != null) {
                    _uiState.update { it.copy(onShowInfoBottomSheet = triggered(infoText)) }
                }
            }
        }
    }

    /**
     * Handle a resale [EligibilityCheckResult].
     *
     * If the requested ticket (or, without a ticket id, any ticket) is eligible,
     * store the result in [eligibilityResultHolder] and emit [FanSaleNavArgs]
     * through [EventDetailScreenState.showFanSaleEvent]. For any other result,
     * map the reason to a localized message and emit it via
     * [EventDetailScreenState.showInfoBottomSheetEvent].
     */
    private fun handleResaleEligibilityResult(
        result: EligibilityCheckResult,
        tdlEventId: String?,
        tdlTicketId: String?,
    ) {
        // Takes the eligibility result and the ticket and event ids, and decides between
        // navigating to resale and showing a message.
        when (result) {
            is EligibilityCheckResult.StartFlow -> {
                // The eligibility result is already fetched, so keep it in the
                // holder before navigating.
                val eligible = if (tdlTicketId != null) {
                    // With a ticket id, that exact ticket must be among the eligible tickets. For
                    // example, T2 against eligible tickets [T1] is not eligible, even though the
                    // list is not empty.
                    result.eligibleTickets.any { it.ticketId == tdlTicketId }
                } else {
                    result.eligibleTickets.isNotEmpty()
                }
                // Only in the eligible case is the result stored in the holder, before the
                // navigation event is set.
                if (eligible) {
                    // Stores the whole result, so the resale flow can reuse it without checking
                    // again.
                    eligibilityResultHolder.store(result)
                    val args = FanSaleNavArgs(
                        tdlEventId = tdlEventId.orEmpty(),
                        initialTicketId = tdlTicketId,
                        routing = FanSaleRouting.RESALE,
                    )
                    _uiState.update { it.copy(onShowFanSaleScreen = triggered(args)) }
                } else {
                    // The reason is looked up only for a specific ticket, among the Ineligible
                    // results with the same id. Without a ticket id, or without a matching entry,
                    // the reason is null.
                    val reason = if (tdlTicketId != null) {
                        result.allResults
                            .filterIsInstance<TicketEligibilityResult.Ineligible>()
                            .firstOrNull { it.ticketId == tdlTicketId }
                            ?.reason
                    } else {
                        null
                    }
                    // Uses the ticket's own reason when one was found, and otherwise falls back to
                    // RESALE_ERROR_INTERNAL. For example, a check without a ticket id that finds
                    // no eligible ticket always shows the internal resale error.
                    val message = reason?.let {
                        resourceMapper.mapToSDKErrorMessage(
                            message = it.toWalletErrorMessage(),
                            parameters = null,
                        )
                    } ?: resourceMapper.mapToSDKErrorMessage(
                        message = WalletErrorMessage.RESALE_ERROR_INTERNAL,
                        parameters = null,
                    )
                    _uiState.update { it.copy(onShowInfoBottomSheet = triggered(message)) }
                }
            }

            is EligibilityCheckResult.Blocked -> {
                // Resolves the message from the block reason and, where available, a resale start
                // or end date.
                val message = resolveBlockedMessage(result)
                // A null message is emitted as an empty text.
                _uiState.update { it.copy(onShowInfoBottomSheet = triggered(message.orEmpty())) }
            }
        }
    }

    // Builds the text for a blocked resale. Date-based reasons prefer a formatted date, and
    // everything else falls back to the service's error message.
    private fun resolveBlockedMessage(blocked: EligibilityCheckResult.Blocked): String? {
        // Reads the time zone from the current exposed state. It is null when the event has not
        // been loaded, and null is then passed to the formatter.
        val timeZoneId = uiState.value.event?.timezone?.id

        // The when has no else branch, so it compiles only while it covers every BlockReason
        // value.
        return when (blocked.reason) {
            // With an end date, the formatted date fills the ux_resale_info_expired text. Without
            // one, the blocked result's error message is mapped instead.
            BlockReason.EXPIRED -> {
                blocked.resaleEndDate
                    ?.let { dateFormatter.formatEventDate(it, null, timeZoneId, null, null, true, true, true) }
                    ?.let {
                        resourceMapper.mapToText(
                            textRes = WalletTextRes.ux_resale_info_expired,
                            parameters = listOf(it),
                        )
                    }
                    ?: resourceMapper.mapToSDKErrorMessage(message = blocked.errorMessage, parameters = null)
            }

            // Ineligible results never use a date; the mapped error message is always used.
            BlockReason.INELIGIBLE -> {
                resourceMapper.mapToSDKErrorMessage(message = blocked.errorMessage, parameters = null)
            }

            // Mirrors the expired case, using the start date and the
            // ux_resale_info_not_yet_available text.
            BlockReason.NOT_YET_AVAILABLE -> {
                blocked.resaleStartDate
                    ?.let { dateFormatter.formatEventDate(it, null, timeZoneId, null, null, true, true, true) }
                    ?.let {
                        resourceMapper.mapToText(
                            textRes = WalletTextRes.ux_resale_info_not_yet_available,
                            parameters = listOf(it),
                        )
                    }
                    ?: resourceMapper.mapToSDKErrorMessage(message = blocked.errorMessage, parameters = null)
            }
        }
    }

    // Resets the fan-sale navigation event. It is set both by FAN_SALE and by an eligible resale
    // result.
    internal fun onShowFanSaleConsumed() {
        _uiState.update {
            it.copy(onShowFanSaleScreen = consumed())
        }
    }

    // This event carries no content, so the plain consumed value is used instead of consumed().
    internal fun onShowMyOffersConsumed() {
        _uiState.update {
            it.copy(onShowMyOffersScreen = consumed)
        }
    }

    // Resets the forward-ticket navigation event that handleTransferStart sets.
    internal fun onShowForwardTicketConsumed() {
        _uiState.update {
            it.copy(onShowForwardTicketScreen = consumed())
        }
    }

    // Resets the cancel-forward navigation event that TransferReset sets.
    internal fun onShowCancelForwardTicketConsumed() {
        _uiState.update {
            it.copy(onShowCancelForwardTicketScreen = consumed())
        }
    }

    // Either hands venue navigation to the host app or opens the in-app web view, chosen by
    // useCallback.
    internal fun venueNavigation(
        useCallback: Boolean,
        isPreviewMode: Boolean,
        venueInfoClickData: VenueInfoClickData,
    ) {
        // The callback path sets no state event, so nothing needs to be consumed afterwards.
        if (useCallback) {
            appCallbackService.venueNavigation(
                venueId = venueInfoClickData.venueId,
                venueDestination = venueInfoClickData.venueDestination,
            )
        } else {
            // A missing item text gives an empty web view title.
            val text = venueInfoClickData.venueInfoItem.text.orEmpty()
            val navArgs = WebViewScreenNavArgs(
                webUrl = P24InfoProvider.getVenueUrl(
                    isPreviewModeRequired = isPreviewMode,
                    venueId = venueInfoClickData.venueId,
                ),
                title = text.orEmpty(),
                action = WebViewAction.WEB_PAGE,
            )

            // The web view opens through a one-shot event that onShowVenueInfoConsumed resets.
            _uiState.update {
                it.copy(onShowVenueInfoScreen = triggered(navArgs))
            }
        }
    }

    internal fun onShowVenueInfoConsumed() {
        _uiState.update {
            it.copy(onShowVenueInfoScreen = consumed())
        }
    }

    // Delegates entirely to the host app; no state changes.
    internal fun artistNavigation(artistId: String) {
        appCallbackService.artistNavigation(artistId = artistId)
    }

    // The artist id must parse as an Int. For example, "42" becomes 42, while a non-numeric id or
    // missing artist info logs an error and plays nothing.
    internal fun playAudio(
        index: Int,
        iTunesTrack: ITunesTrack,
    ) {
        // Reads from _uiState, where the loaded artist info is stored.
        val artistId = _uiState.value.artistInfo?.artistId?.toIntOrNull()

        if (artistId == null) {
            Log.e(
                tag = "EventDetailScreenViewModel",
                message = "--> playAudio : artistId is 'null'",
            )
            return
        }

        // Passes the preview URLs of all the artist's tracks in order, with a missing URL as an
        // empty string, so the index refers to a position in this list.
        val previewUrls = _uiState.value.artistInfo?.iTunesArtist?.tracks?.map { it.previewUrl.orEmpty() }.orEmpty()
        appCallbackService.playAudio(
            artistId = artistId,
            index = index,
            previewUrls = previewUrls,
        )

        // Sets playingTrackId right away. The exposed uiState instead derives this field from the
        // audio-playing flow on each emission.
        _uiState.update {
            it.copy(playingTrackId = iTunesTrack.trackId)
        }
    }

    // Stops playback through the host app and clears the playing track id in _uiState.
    internal fun stopAudio() {
        appCallbackService.stopAudio()
        _uiState.update {
            it.copy(playingTrackId = null)
        }
    }

    // Passes the news item, its index and the artist id to the host app.
    internal fun showNews(
        index: Int,
        artistId: String,
        artistNews: ArtistNews,
    ) {
        appCallbackService.showArtistNews(
            index = index,
            artistId = artistId,
            artistNews = artistNews,
        )
    }

    // Wraps each ticket group with a header and per-ticket pass descriptions from
    // ticketInfoService, keeping the order of groups and tickets.
    private fun enrichWithPassInfo(
        liveEvent: LiveEvent?,
        groupedTicketList: List<TicketGroup>,
    ): List<TicketGroupWithPassDetails> {
        // The header depends on the group type, the ticket count and the event's types. For
        // example, a group with three tickets passes groupSize 3, with null types while the event
        // is still unknown.
        return groupedTicketList.map { ticketGroup ->
            TicketGroupWithPassDetails(
                ticketGroupType = ticketGroup.groupingType,
                detailTicketGroupHeader = ticketInfoService.getDetailTicketGroupHeader(
                    groupType = ticketGroup.groupingType,
                    groupSize = ticketGroup.tickets.size,
                    mainType = liveEvent?.mainType,
                    subType = liveEvent?.subType,
                ),
                ticketsWithPassDescription = ticketGroup.tickets.map { ticket ->
                    TicketWithPassDescription(
                        ticket = ticket,
                        passDescription = ticketInfoService.getTicketInfoBasic(ticket = ticket),
                    )
                },
            )
        }
    }

    // Hands the service news URL to the host app.
    internal fun onShowServiceNews(url: String) {
        appCallbackService.showServiceNews(serviceNewsUrl = url)
    }

    // Handling a loading error both requests closing the screen and resets the loading state to
    // Loading, so the error state is not shown again.
    internal fun onEventLoadingErrorConsumed() {
        _uiState.update { it.copy(onCloseEventDetailScreen = triggered, eventLoadingState = EventLoadingState.Loading) }
    }

    // Resets the close event after the screen has acted on it.
    internal fun onCloseEventDetailScreenConsumed() {
        _uiState.update { it.copy(onCloseEventDetailScreen = consumed) }
    }
}
