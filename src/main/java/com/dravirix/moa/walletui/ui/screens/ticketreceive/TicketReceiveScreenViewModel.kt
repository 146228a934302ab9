/*
 * Drives a ticket-claim screen opened from a link. When uiState is first collected, it loads event
 * details and mandatory opt-ins from the catalog, then moves the claim through Waiting, Prepare,
 * RePersonalize, Finished or Error. All writes go to _uiState and _formState, which are combined
 * with the UI locale and legal links into the public uiState, where button visibility and labels
 * are derived. A user action passes through onActionExecutionRequest, which checks the connection
 * and login and then either asks for login or calls executeNextAction to redeem the token or
 * close. Every change of claimProgressState goes through updateClaimResultState, so description
 * texts and visibility flags always match the progress.
 */
package com.dravirix.moa.walletui.ui.screens.ticketreceive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.guard
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.service.catalogcontent.OnlineCatalogDataService
import com.dravirix.moa.service.catalogcontent.models.CatalogEvent
import com.dravirix.moa.wallet.api.analytics.WalletTrackingEventKey
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.wallet.api.error.PassRepersonalizeError
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase
import com.dravirix.moa.walletui.domain.usecases.error.EmitNoBrowserErrorUseCase
import com.dravirix.moa.walletui.domain.usecases.networkservice.ConnectionGuard
import com.dravirix.moa.walletui.domain.usecases.personalization.PersonalizationFormFieldController
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.EventDateInfo
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.OptInItemUi
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem
import com.dravirix.moa.walletui.ui.screens.ticketreceive.states.TicketReceiveClaimProgress
import com.dravirix.moa.walletui.ui.screens.ticketreceive.states.TicketReceiveEventInfo
import com.dravirix.moa.walletui.ui.screens.ticketreceive.states.TicketReceiveScreenState
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware
import com.dravirix.moa.walletui.ui.utils.Log

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ViewModel for ticket receive screen managing ticket claim flow.
 *
 * The ViewModel orchestrates claiming of a ticket after a Deeplink was used. It loads event information to display,
 * checks login status, holds P24 / legal / opt-in state and triggers the redeem call.
 */
class TicketReceiveScreenViewModel(
    private val onlineCatalogDataService: OnlineCatalogDataService,
    private val passService: PassService,
    private val personalizationFormFieldController: PersonalizationFormFieldController,
    private val loggingService: LoggingService,
    private val navigationEventBus: NavigationEventBus,
    private val emitNoBrowserErrorUseCase: EmitNoBrowserErrorUseCase,
    private val trackingService: TrackingService,
    private val watchLoginStateUseCase: WatchLoginStateUseCase,
    localeProvider: LocaleProvider,
    ticketReceiveNavArgs: TicketReceiveNavArgs,
    private val configService: ConfigService,
    private val walletUIConfigProvider: WalletUIConfigProvider,
    private val connectionGuard: ConnectionGuard,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Personalization form values, empty until personalizationFormFieldController.setup fills them
     * after the redeem call reports that repersonalization is needed; they are turned into
     * PersonalizationData only while the claim is in RePersonalize.
     */
    private val _formState = MutableStateFlow(PersonalizationFormState())
    /**
     * Raw screen state written by every setter and loader; executeNextAction and
     * onActionExecutionRequest read its claimProgressState directly, bypassing the combined
     * uiState.
     */
    private val _uiState = MutableStateFlow(TicketReceiveScreenState())
    /**
     * onStart runs each time upstream collection begins, so without this flag a restarted
     * collection would load the event information and reset the claim to Waiting again.
     */
    private val eventLoadStarted = AtomicBoolean(false)

    /**
     * Public state for the UI, assigned once in init from the combined flows.
     */
    internal val uiState: StateFlow<TicketReceiveScreenState>

    init {
        // Combine UI state, form state, UI locale and legal links
        val legalLinksFlow = localeProvider
            .watchUiLocale()
            .distinctUntilChanged()
            .map { locale ->
                val legalLinks = getLegalLinks()
                // Pairing the locale with its links lets combine treat both as one source;
                // getLegalLinks returns an empty list on a config error, so the pair is still
                // emitted and uiState can leave its initial value.
                locale to legalLinks
            }

        // combine emits only after all three sources emitted once, so uiState keeps its initial
        // value until the locale and legal links arrive. Legal links are fetched again only when
        // the locale actually changes. Event loading starts in onStart, when collection first begins,
        // and all upstream work runs on defaultDispatcher.
        uiState = combine(
            _uiState.asStateFlow(),
            _formState,
            legalLinksFlow,
        ) { state, form, (locale, legalLinks) ->
            state.copy(
                legalLinks = legalLinks,
                appLocale = locale,

                // Form data
                personalizationFormState = form,
                isPersonalizationFormValid = form.isValid(),
                // The action button shows whenever the claim state offers an action text.
                isActionButtonVisible = state.descriptionData.acceptButtonText != null,

                enableP24Checkbox = state.claimProgressState !is TicketReceiveClaimProgress.Error && state.claimProgressState !is TicketReceiveClaimProgress.Finished,
                isShowEventDetailButtonVisible = state.claimProgressState == TicketReceiveClaimProgress.Finished,

                // Button label:
                // - Show "Close" when the claim was successful (Finished)
                // - Otherwise show "Cancel"
                buttonTextEnum = if (state.claimProgressState == TicketReceiveClaimProgress.Finished) WalletTextRes.button_close else WalletTextRes.button_cancel,
            )
        }
            .onStart { if (eventLoadStarted.compareAndSet(false, true)) loadEventShortInformationFromECS() }
            .flowOn(defaultDispatcher)
            .stateInLifecycleAware(viewModelScope, _uiState.value)
    }

    /**
     * At most one active listener; it is started by retryExecutionOfNextActionOnLoginStateChange
     * and cancelled by executeNextAction and onCleared.
     */
    private var loginStateChangeListenerJob: Job? = null


    /**
     * Fixed for the life of the view model; every load, fallback and redeem reads this same item.
     */
    private val redeemItem: RedeemItem = ticketReceiveNavArgs.redeemItem

    /**
     * Only logs the screen view, so each call logs it once more.
     */
    fun initialize() {
        trackingService.logScreen(WalletTrackingScreenKey.FORWARD_TICKET_ACCEPT.screenName)
    }

    /**
     * @param eventKey: Tracking EventKey will be logged
     */
    fun logEvent(eventKey: TrackingEventKey) {
        // Forwards the key's eventName to the tracking service as is.
        trackingService.logEvent(eventKey.eventName)
    }

    /**
     * Stores the choice only; enableP24Checkbox in uiState disables the box once the claim is in
     * Error or Finished.
     */
    fun setIsAcceptedP24(isAccepted: Boolean) {
        _uiState.update { it.copy(isAcceptedP24 = isAccepted) }
    }

    /**
     * Replaces only the item at index, e.g. index 1 of [a, b, c] marks only b; an out-of-range
     * index leaves the list unchanged, and a null list stays null.
     */
    fun setOptInItemAccepted(index: Int, isAccepted: Boolean) {
        _uiState.update { state ->
            state.copy(optInItems = state.optInItems?.mapIndexed { i, item ->
                if (i == index) item.copy(isAccepted = isAccepted) else item
            })
        }
    }

    /**
     * The login check and the choice of next step run inside guard together with
     * connectionGuard.call().
     */
    fun onActionExecutionRequest(showLoginScreenIfRequired: Boolean) {
        // First check connection, if this could be checked against the backend
        viewModelScope.launch {
            guard({ connectionGuard.call() }) {
                // Reads the current login state once; later changes are picked up only by the
                // retry listener.
                val loginState = watchLoginStateUseCase.call().value
                Log.d(TAG, "@@ onActionExecutionRequest, isAuthorized : $loginState")
                // Login is required in Prepare when logged out, or in any state when the login is
                // broken. Example: Finished and logged out goes to executeNextAction and closes
                // the dialog, while a broken login in Error still asks for login.
                if ((_uiState.value.claimProgressState == TicketReceiveClaimProgress.Prepare && !loginState.isLoggedIn()) || loginState.isLoginBroken()) {
                    // With true the screen navigates to login directly; with false the UI receives
                    // a one-shot login trigger, and the action is retried once the user logs in.
                    if (showLoginScreenIfRequired) {
                        viewModelScope.launch {
                            navigationEventBus.emit(WalletDeepLinkEvent.Login)
                        }
                    } else {
                        _uiState.update { it.copy(onPerformLogin = triggered) }
                        // Called after the trigger is set, so the listener is waiting by the time
                        // the UI reacts to it.
                        retryExecutionOfNextActionOnLoginStateChange()
                    }
                } else {
                    executeNextAction()
                }
            }
        }
    }

    private fun retryExecutionOfNextActionOnLoginStateChange() {
        // Keep an already running listener, otherwise wait for a
        // successful LoginState change.
        if (loginStateChangeListenerJob?.isActive == true) return

        loginStateChangeListenerJob = viewModelScope.launch {
            // collectLatest drops any unfinished handling when a newer login state arrives; only a
            // logged-in state runs the action.
            watchLoginStateUseCase.call().collectLatest {
                if (it.isLoggedIn()) {
                    executeNextAction()
                }
            }
        }
    }

    private fun executeNextAction() {
        // Stops the login listener so later login changes don't repeat the action. When called
        // from that listener, cancellation takes effect at its next suspension point, so this call
        // still completes.
        loginStateChangeListenerJob?.cancel()

        val claimProgressEnum = _uiState.value.claimProgressState
        Log.d(TAG, "--> receiveAction  claimProgressEnum : $claimProgressEnum")
        // Error and Finished close the dialog, Prepare and RePersonalize redeem, and Waiting
        // ignores taps while a load or redeem is running.
        when (claimProgressEnum) {
            is TicketReceiveClaimProgress.Error, TicketReceiveClaimProgress.Finished -> {
                _uiState.update { it.copy(shouldCloseDialog = true) }
            }

            // Prepare redeems without personal data; RePersonalize sends the edited form data, see
            // redeemTokenWithRePersonalizedData.
            TicketReceiveClaimProgress.Prepare,
            is TicketReceiveClaimProgress.RePersonalize,
                -> {
                redeemTokenWithRePersonalizedData()
            }

            TicketReceiveClaimProgress.Waiting -> {
                // do nothing
            }
        }
    }

    /**
     * Personalization data is sent only after the server asked for it, i.e. in RePersonalize; in
     * Prepare the redeem call gets null.
     */
    private fun redeemTokenWithRePersonalizedData() {
        val updatedPersonalizationData = if (_uiState.value.claimProgressState is TicketReceiveClaimProgress.RePersonalize) {
            val personalizationFormState = _formState.value
            personalizationFormState.toPersonalizationData()
        } else null

        Log.d(TAG, "@@ updatedPersonalizationData: $updatedPersonalizationData")
        redeemToken(updatedPersonalizationData)
    }

    /**
     * Maps a claim state to headline, description, error and button texts; Error carries its own
     * SDK message, while Waiting and RePersonalize fall into the default branch.
     */
    private fun getDescriptionData(claimRedeemResult: TicketReceiveClaimProgress): TicketReceiveDescriptionData {
        Log.d(TAG, "--> getReceiveText : claimRedeemResult :$claimRedeemResult")
        val titleText: WalletTextRes
        val descriptionText: WalletTextRes?
        val errorTextRes: SDKErrorMessage?
        val cancelButtonText: WalletTextRes?
        val acceptButtonText: WalletTextRes

        when (claimRedeemResult) {
            is TicketReceiveClaimProgress.Error -> {
                titleText = WalletTextRes.pass_transfer_receive_headline
                descriptionText = null
                errorTextRes = claimRedeemResult.errorTextRes
                cancelButtonText = null
                acceptButtonText = WalletTextRes.button_close
            }

            TicketReceiveClaimProgress.Prepare -> {
                titleText = WalletTextRes.pass_transfer_receive_headline
                descriptionText = WalletTextRes.pass_transfer_receive_description
                errorTextRes = null
                cancelButtonText = WalletTextRes.button_cancel
                acceptButtonText = WalletTextRes.pass_transfer_receive_button_continue
            }

            TicketReceiveClaimProgress.Finished -> {
                titleText = WalletTextRes.pass_transfer_receive_headline_success
                descriptionText = WalletTextRes.pass_transfer_receive_success_description
                errorTextRes = null
                cancelButtonText = null
                acceptButtonText = WalletTextRes.button_close
            }

            else -> {
                // Waiting is expected here, any other state is logged as a warning
                val message = "getTransferDialogDescription : Unsupported State '$claimRedeemResult'"
                if (TicketReceiveClaimProgress.Waiting == claimRedeemResult) {
                    Log.d(TAG, message)
                } else {
                    Log.w(TAG, message)
                }
                // RePersonalize also lands here, so it shows the prepare texts with the plain
                // receive button instead of the continue button.
                titleText = WalletTextRes.pass_transfer_receive_headline
                descriptionText = WalletTextRes.pass_transfer_receive_description
                errorTextRes = null
                cancelButtonText = WalletTextRes.button_cancel
                acceptButtonText = WalletTextRes.pass_transfer_receive_button
            }
        }
        // acceptButtonText is non-null in every branch, so any state set through
        // updateClaimResultState makes the action button visible in uiState.
        return TicketReceiveDescriptionData(
            titleText = titleText,
            descriptionText = descriptionText,
            errorText = errorTextRes,
            cancelButtonText = cancelButtonText,
            acceptButtonText = acceptButtonText,
        )
    }

    /**
     * Navigation goes through the event bus, so this screen does not open the detail screen
     * itself.
     */
    fun navigateToDetailScreen(eventId: String) {
        viewModelScope.launch {
            navigationEventBus.emit(WalletDeepLinkEvent.EventDetailsWallet(tdlEventId = eventId))
        }
    }

    /**
     * Reports the missing browser through the shared use case instead of showing anything here.
     */
    fun onNoBrowserAvailable() {
        viewModelScope.launch {
            emitNoBrowserErrorUseCase.call()
        }
    }


    /**
     * Marking the event consumed keeps the login request from firing again when the state is read
     * later.
     */
    fun onPerformLoginConsumed() {
        // Reset the login trigger state
        _uiState.update { it.copy(onPerformLogin = consumed) }
    }

    /** Loads event information from ECS (name, image, date, venue, optin). */
    private fun loadEventShortInformationFromECS() {
        // An invalid item skips every network call and goes straight to Error, which the user can
        // then only close.
        if (redeemItem.isValid().not()) {
            // On invalid redeem item, show error state directly.
            updateClaimResultState(
                TicketReceiveClaimProgress.Error(WalletErrorMessage.PASS_REDEEM_INVALID_LINK)
            )
            return
        }
        viewModelScope.launch {
            // Show waiting spinner while loading.
            updateClaimResultState(TicketReceiveClaimProgress.Waiting)
            // Yields an error when the item has no tdlEventId or the catalog returns no result.
            val liveEventRequestResult = loadLiveEvent()
            when (liveEventRequestResult) {
                is ServiceResult.Success -> {
                    // Update event presentation info.
                    val liveEvent = liveEventRequestResult.resultObject
                    updateTicketReceiveEventInfos(liveEvent)

                    // Load opt-in items.
                    val webEventId = liveEvent.webEventId
                    // Without a web event id the opt-ins are treated as failed to load.
                    val optInList = if (webEventId != null) {
                        onlineCatalogDataService.loadOptInList(webEventId)
                    } else {
                        ServiceResult.Error()
                    }
                    // Both branches end in Prepare, so a failed opt-in load doesn't block the
                    // claim; it just leaves optInItems as they were.
                    when (optInList) {
                        is ServiceResult.Success -> {
                            val optInItems = optInList.resultObject

                            // Update opt-in items in UI model. The claim needs every listed item
                            // accepted, so only the mandatory ones are listed.
                            _uiState.update {
                                // Each OptInItemUi gets only the text, so isAccepted keeps its
                                // default until setOptInItemAccepted changes it.
                                it.copy(optInItems = optInItems.filter { item -> item.mandatory }.map { optInItem ->
                                    OptInItemUi(
                                        text = optInItem.text,
                                    )
                                })
                            }
                            // Ready for user interaction.
                            updateClaimResultState(TicketReceiveClaimProgress.Prepare)
                        }

                        is ServiceResult.Error -> {
                            // Ready for user interaction.
                            updateClaimResultState(TicketReceiveClaimProgress.Prepare)
                        }
                    }
                }

                is ServiceResult.Error -> {
                    // Fallback to redeem item data.
                    updateTicketReceiveEventInfoFromRedeemItem()
                    // Ready for user interaction.
                    updateClaimResultState(TicketReceiveClaimProgress.Prepare)
                }
            }
        }
    }

    /**
     * Used only when the catalog load fails. Example: name null and venue "Hall" gives name "" and
     * venue "Hall"; if both are null or empty, eventInfo stays unchanged.
     */
    private fun updateTicketReceiveEventInfoFromRedeemItem() {
        if (redeemItem.name.isNullOrEmpty().not() || redeemItem.venue.isNullOrEmpty().not()) {
            _uiState.update {
                it.copy(
                    eventInfo = TicketReceiveEventInfo(
                        name = redeemItem.name ?: "",
                        imageUrl = null,
                        eventDate = null,
                        venueText = redeemItem.venue,
                    )
                )
            }
        }
    }

    /**
     * The image falls back to the artist image when the event has none; date and venue text come
     * from the helpers below and may be null.
     */
    private fun updateTicketReceiveEventInfos(liveEvent: CatalogEvent) {
        _uiState.update {
            it.copy(
                eventInfo = TicketReceiveEventInfo(
                    name = liveEvent.name ?: "",
                    imageUrl = liveEvent.defaultImageUrl ?: liveEvent.artist?.imageUrl,
                    eventDate = getEventDateInfo(liveEvent),
                    venueText = getVenueText(liveEvent),
                )
            )
        }
    }

    /**
     * A null result from the catalog service is mapped to an error, so callers only handle the two
     * ServiceResult cases.
     */
    private suspend fun loadLiveEvent(): ServiceResult<CatalogEvent> {
        return if (redeemItem.tdlEventId != null) {
            onlineCatalogDataService.loadCatalogEvent(redeemItem.tdlEventId) ?: ServiceResult.Error()
        } else {
            ServiceResult.Error()
        }
    }

    /**
     * Suspends on the config service; any error yields an empty list instead of failing the
     * combined flow.
     */
    private suspend fun getLegalLinks(): List<String> {
        return when (val result = configService.getLegalLinksForClaim()) {
            is ServiceResult.Success -> result.resultObject.items
            is ServiceResult.Error -> emptyList()
        }
    }

    /**
     * A blank venue name counts as missing, while the city is used as given. Example: city "Town",
     * name "Hall" gives "Town, Hall"; no name gives "Town"; no venue gives null.
     */
    private fun getVenueText(event: CatalogEvent): String? {
        Log.d(TAG, "getVenueText: $event#${event.venue?.name}")
        return event.venue?.let { venue ->

            val name = venue.name.takeIf { it.isNotBlank() }
            val city = venue.city

            when {
                name != null && city != null -> "$city, $name"
                name != null -> name
                city != null -> city
                else -> null
            }
        }
    }

    /**
     * A date is shown only when the event allows it and has a start date; a missing time zone
     * falls back to UTC. The null check here is what makes the !! below hold.
     */
    private fun getEventDateInfo(liveEvent: CatalogEvent?): EventDateInfo? {
        return if (liveEvent?.showEventDate == true && liveEvent.startDate != null) {
            EventDateInfo(
                date = liveEvent.startDate!!,
                showEventTime = liveEvent.showEventTime,
                timeZone = liveEvent.timeZone ?: TimeZone.UTC,
            )
        } else {
            null
        }
    }

    /**
     * Waiting is set before the coroutine starts, so a second tap reaches the Waiting branch of
     * executeNextAction and is ignored.
     */
    private fun redeemToken(updatedPersonalizationData: PersonalizationData?) {
        Log.d(TAG, "--> redeemToken, personalizationData : $updatedPersonalizationData")
        updateClaimResultState(TicketReceiveClaimProgress.Waiting)
        viewModelScope.launch(redeemExceptionHandler) {

            // The item must pass isValid before passId and token are read with !!.
            val validRedeemItem = redeemItem.isValid()
            if (validRedeemItem.not()) {
                updateClaimResultState(
                    TicketReceiveClaimProgress.Error(WalletErrorMessage.PASS_REDEEM_INVALID_LINK)
                )
                return@launch
            }

            // Suspends until the backend answers; exceptions thrown here end in
            // redeemExceptionHandler.
            val result = passService.requestRedeemOfPassClaim(
                passId = redeemItem.passId!!,
                token = redeemItem.token!!,
                personalizationData = updatedPersonalizationData,
            )
            Log.d(TAG, "--> redeemToken result : $result")

            when (result) {
                is ServiceResult.Error -> {
                    // Only a repersonalization request with data keeps the claim open for editing;
                    // every other SDK error ends in the Error state.
                    when (result.sdkException) {
                        is PassRepersonalizeError.RepersonalizationNeededWithData -> {
                            val personalizationData =
                                (result.sdkException as PassRepersonalizeError.RepersonalizationNeededWithData).personalizationData
                            // Fills the form with the server's data; the callback mirrors the
                            // field edit state into additionalInfoNeeded. RePersonalize then makes
                            // the next action send the edited form.
                            personalizationFormFieldController.setup(
                                personalizationData,
                                _formState,
                            ) { editState ->
                                _uiState.update { uiState -> uiState.copy(additionalInfoNeeded = editState) }
                            }
                            updateClaimResultState(TicketReceiveClaimProgress.RePersonalize)
                        }

                        else -> {
                            Log.d(TAG, "--> redeemToken : $result")
                            // The SDK exception is turned into a displayable message for the error
                            // text.
                            updateClaimResultState(
                                TicketReceiveClaimProgress.Error(result.sdkException.extractSDKExceptionMessage())
                            )
                        }
                    }
                }

                is ServiceResult.Success -> {
                    // The accepted event is tracked before Finished is set, once per successful
                    // redeem.
                    trackingService.logEvent(WalletTrackingEventKey.CLAIM_TICKET_ACCEPTED.eventName)
                    updateClaimResultState(TicketReceiveClaimProgress.Finished)
                }
            }
        }

    }

    /**
     * The only place claimProgressState changes, keeping texts and flags in step. Prepare and
     * Waiting show both the close button and the top info, Error shows only the close button, and
     * Finished and RePersonalize show neither.
     */
    private fun updateClaimResultState(ticketReceiveClaimProgress: TicketReceiveClaimProgress) {
        _uiState.update {
            it.copy(
                claimProgressState = ticketReceiveClaimProgress,
                descriptionData = getDescriptionData(ticketReceiveClaimProgress),

                // Show the close button while preparing, waiting or on error
                showCloseButton =
                    (ticketReceiveClaimProgress is TicketReceiveClaimProgress.Prepare || ticketReceiveClaimProgress is TicketReceiveClaimProgress.Waiting || ticketReceiveClaimProgress is TicketReceiveClaimProgress.Error),
                // The ticket summary shows while the claim is being prepared
                showTopInfo = ticketReceiveClaimProgress is TicketReceiveClaimProgress.Prepare || ticketReceiveClaimProgress is TicketReceiveClaimProgress.Waiting,
            )
        }
    }

    /**
     * viewModelScope is cancelled on clear anyway; clearing the reference here also drops the
     * stored listener job.
     */
    override fun onCleared() {
        super.onCleared()
        loginStateChangeListenerJob?.cancel()
        loginStateChangeListenerJob = null
    }

    /**
     * Catches exceptions the redeem coroutine does not handle and logs them. A cancellation is
     * rethrown so it is not shown as a failure; anything else moves the claim to Error with the
     * event-data-unavailable message.
     */
    private val redeemExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        loggingService.logExceptionMapping(
            fileName = "TicketReceiveScreenViewModel",
            message = "loadEventShort",
            throwable = throwable,
        )
        // Notify user of failure.
        when (throwable) {
            is kotlinx.coroutines.CancellationException -> throw throwable

            else -> {
                updateClaimResultState(
                    TicketReceiveClaimProgress.Error(WalletErrorMessage.PASS_REDEEM_EVENT_DATA_UNAVAILABLE)
                )
            }
        }
    }
}

/**
 * Log tag for every debug and warning line in this file.
 */
private const val TAG = "TicketReceiveScreenViewModel"
