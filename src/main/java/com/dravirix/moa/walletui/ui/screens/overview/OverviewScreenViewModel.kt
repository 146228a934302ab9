/*
 * Backs the overview screen by merging a locally held base state with message, event, locale and
 * TAN validation flows into one StateFlow that the UI collects. User actions change either
 * `_uiState` or the two TAN flows, and each change re-emits through the merge. When collection
 * starts and `isMOA()` is false, a TAN check runs in `viewModelScope`; it may set a phone number
 * and raise the dialog flag. The sunset mode and fan sale banner are read on each recomputation
 * rather than observed.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.combine
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.lifecycle.SDKLifecycleService
import com.dravirix.moa.service.sunset.SunsetService
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import com.dravirix.moa.wallet.api.pass.TANService
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

import org.koin.core.component.KoinComponent

class OverviewScreenViewModel(
    private val liveEventService: LiveEventService,
    private val trackingService: TrackingService,
    messageHubService: MessageHubService,
    private val remoteConfigService: ConfigService,
    private val appCallbackService: AppCallbackService,
    localeProvider: LocaleProvider,
    private val tanService: TANService,
    private val walletUIConfigProvider: WalletUIConfigProvider,
    private val sunsetService: SunsetService,
    private val sdkLifecycleService: SDKLifecycleService,
    private val fanSaleService: FanSaleService,
) : ViewModel(), KoinComponent {

    /**
     * The companion counter is shared by every instance in the process, so the first instance logs
     * as `OverviewScreenViewModel_0` and the next as `OverviewScreenViewModel_1`.
     */
    private val tag = "${this::class.java.simpleName}_${counter.getAndIncrement()}"

    private var oldLogMessage: String = ""

    /**
     * Holds only the fields this class sets itself. Messages, event lists, locale, TAN fields,
     * mode and banner are overwritten on every merge, so writing them here would have no visible
     * effect.
     */
    private val _uiState = MutableStateFlow(OverviewScreenState())

    private val customerMessagesFlow = messageHubService.watchAllCustomerMessagesPreview()
        .onStart {
        }

    private val futureEventsFlow = liveEventService.watchFutureEvents()
        .onStart {
        }

    private val pastEventsFlow = liveEventService.watchPastEvents()
        .onStart {
        }

    private val nextEventInfoFlow = liveEventService.watchNextEventInfo()
        .onStart {
        }

    /**
     * Always null, so `checkTanValidation` passes `(null ?: 0L).toInt()`, which is 0, as the
     * window.
     */
    private val tanCheckTimeInMinutes: Long? = null

    /**
     * Only `checkTanValidation`, `onTanAction` and `onTanActionCancel` write to these; the merge
     * reads the read-only views.
     */
    private val _showTanValidationFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    private val showTanValidationFlow: StateFlow<Boolean> = _showTanValidationFlow.asStateFlow()

    private val _tanPhoneNumberFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    private val tanPhoneNumberFlow: StateFlow<String> = _tanPhoneNumberFlow.asStateFlow()

    /**
     * Any input emission rebuilds the whole state from `baseState`. Because `isPhaseTwoActive()`
     * and `isResaleFeatureEnabled()` are called inside the transform, a change in either shows
     * only when some other input emits.
     */
    internal val uiState: StateFlow<OverviewScreenState> = combine(
        _uiState,
        customerMessagesFlow,
        futureEventsFlow,
        pastEventsFlow,
        nextEventInfoFlow,
        localeProvider.watchUiLocale(),
        showTanValidationFlow,
        tanPhoneNumberFlow,
    ) { baseState, customerMessages, futureEvents, pastEvents, nextEventInfo, locale, showTanValidation, tanPhoneNumber ->
        baseState.copy(
            futureEventsTabData = baseState.futureEventsTabData.copy(items = futureEvents.toImmutableList()),
            pastEventsTabData = baseState.pastEventsTabData.copy(items = pastEvents.toImmutableList()),
            messages = customerMessages.toImmutableList(),
            nextEventInfo = nextEventInfo,
            appLocale = locale,
            showTanValidationDialog = showTanValidation,
            tanPhoneNumber = tanPhoneNumber,
            overviewMode = if (sunsetService.isPhaseTwoActive()) OverviewMode.SUNSET else OverviewMode.NORMAL,
            showFanSaleBanner = fanSaleService.isResaleFeatureEnabled()
        )
    }
        .onStart {
            // `onStart` runs when collection of this merged flow begins, so a new collection can
            // start another TAN check.
            if (walletUIConfigProvider.isMOA().not()) {
                checkTanValidation()
            }
        }
        .flowOn(Dispatchers.Default)
        .stateInLifecycleAware(viewModelScope, _uiState.value)

    init {
        Log.d(tag, "--> created hashCode :${hashCode()}")
    }

    /**
     * The jump-to-top markers live in `_uiState` so they survive each merge. The screen can
     * compare them with the current bubble text, messages or login state.
     */
    fun setJumpedToTopForBubbleText(bubbleText: String) {
        _uiState.update { current ->
            current.copy(
                overviewJumpToTopState = current.overviewJumpToTopState.copy(
                    lastJumpToTopForBubbleText = bubbleText
                )
            )
        }
    }

    fun setJumpedToTopForMessages(messages: ImmutableList<Message>) {
        _uiState.update { current ->
            current.copy(
                overviewJumpToTopState = current.overviewJumpToTopState.copy(
                    lastJumpToTopForMessages = messages
                )
            )
        }
    }

    fun setJumpedToTopForLoginState(loginState: LoginState) {
        _uiState.update { current ->
            current.copy(
                overviewJumpToTopState = current.overviewJumpToTopState.copy(
                    lastJumpToTopForLoginState = loginState
                )
            )
        }
    }

    /**
     * Kept in `_uiState` so the selected tab persists across merge recomputations.
     */
    fun setTabIndex(tabIndex: Int) {
        _uiState.update { current ->
            current.copy(overviewTabIndex = tabIndex)
        }
    }

    /**
     * Sets a one-shot event. The UI must call `onMyOffersFromOverviewConsumed` after handling it,
     * or the state stays `triggered`.
     */
    fun onMyOffersFromOverviewClicked() {
        _uiState.update { current ->
            current.copy(
                onShowMyOffersFromOverview = triggered
            )
        }
    }

    fun onMyOffersFromOverviewConsumed() {
        _uiState.update { current ->
            current.copy(
                onShowMyOffersFromOverview = consumed
            )
        }
    }

    /**
     * Forwards only the key's screen name; nothing else from the key reaches the tracking service.
     */
    fun trackScreen(screenKey: TrackingScreenKey) {
        trackingService.logScreen(screenName = screenKey.screenName)
    }

    fun trackEvent(eventKey: TrackingEventKey) {
        trackingService.logEvent(eventName = eventKey.eventName)
    }

    /**
     * Runs in `viewModelScope`, so it is cancelled with the view model. If no URL is configured,
     * no callback is made.
     */
    fun onOpenWebOrder() {
        viewModelScope.launch {
            val webOrderUrl = remoteConfigService.getWebOrderUrl()
            Log.d(tag, "--> onOpenWebOrder $webOrderUrl")
            webOrderUrl?.let { appCallbackService.onOpenWebOrder(it) }
        }
    }

    /**
     * Runs in two steps: check for open validations, then fetch them. An error in the first step
     * hides the dialog. An error in the second step, or an empty list, leaves the dialog flag
     * unchanged. Only the first validation's phone number is used.
     */
    private fun checkTanValidation() {
        viewModelScope.launch {
            // Cleared first so a number from an earlier check is not shown while this one runs.
            _tanPhoneNumberFlow.value = ""
            when (val result = tanService.checkForOpenValidations((tanCheckTimeInMinutes ?: 0L).toInt())) {
                is ServiceResult.Error -> {
                    Log.e(tag, "Error while trying to checkForOpenValidations: ", result.sdkException)
                    _showTanValidationFlow.value = false
                }

                is ServiceResult.Success -> {
                    when (val openValidationsResult = tanService.getOpenValidations()) {
                        is ServiceResult.Error -> {
                            _tanPhoneNumberFlow.value = ""
                        }

                        is ServiceResult.Success -> {
                            openValidationsResult.resultObject.firstOrNull()?.let {
                                _tanPhoneNumberFlow.value = it.phoneNo
                                _showTanValidationFlow.value = true
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Confirming and cancelling both just hide the dialog; neither runs the check again.
     */
    fun onTanAction() {
        _showTanValidationFlow.value = false
    }

    fun onTanActionCancel() {
        _showTanValidationFlow.value = false
    }

    companion object {
        /**
         * Static across instances, which is what gives each tag its sequence number.
         */
        val counter: AtomicInteger = AtomicInteger(0)
    }
}
