/*
 * Drives the consent screen by tying the activity's lifecycle to the consent manager held by the
 * controller. In onCreate it reads the jump flag, attaches the activity and a link callback, and
 * opens the consent layer once. Consent and error events from the controller become a one-time
 * close event in uiState, which the UI resets through the event's consume callback.
 */
package com.dravirix.moa.android.features.tracking.ui.consent

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.norrorel.cm_sdk_android_v3.CMPManager

class TrackingConsentViewModel internal constructor(
    private val trackingService: TrackingService,
    private val trackingConsentController: TrackingConsentController,
    private val consentLinkHandler: ConsentLinkHandler
) : ViewModel(), DefaultLifecycleObserver {

    private val logger = AndroidKLogger(this)

    private val _uiState = MutableStateFlow(TrackingConsentUiState())

    val uiState: StateFlow<TrackingConsentUiState> = _uiState.asStateFlow()

    /**
     * Filled lazily by getCmpManager. While it is null, the pause, destroy and configuration
     * forwards do nothing.
     */
    private var cmpManager: CMPManager? = null

    /**
     * Always overwritten in onCreate from the intent extra, which defaults to false, before
     * openConsentLayerIfNeeded reads it.
     */
    private var jumpToSettings = true

    // Ensures the consent layer is only force-opened once.
    private var hasOpenedConsentLayer = false

    init {
        observeConsentEvents()
    }

    /**
     * Only a ComponentActivity owner is handled; any other owner is ignored entirely.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (owner as? ComponentActivity)?.let { activity ->
            // Check if we need to jump directly to settings
            jumpToSettings = activity.intent.getBooleanExtra("KEY_JUMP_TO_SETTINGS", false)
            logger.d { "Lifecycle onCreate observed for ${activity::class.simpleName}, jumpToSettings: $jumpToSettings" }
            getCmpManager().apply {
                setActivity(activity)
                // Links are handed to the injected handler together with the current activity, and
                // the lambda returns true for every URL.
                setOnClickLinkCallback { url ->
                    logger.d { "Link clicked in consent layer: $url" }
                    consentLinkHandler.openLink(activity, url)
                    true
                }
            }
            // Because the ViewModel outlives activity recreation, a new activity gets the manager
            // reattached here but the layer is not opened again.
            openConsentLayerIfNeeded()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        logger.d { "Lifecycle onPause observed" }
        cmpManager?.onApplicationPause()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        logger.d { "Lifecycle onDestroy observed" }
        cmpManager?.onActivityDestroyed()
    }

    fun onConfigurationChanged() {
        logger.d { "Configuration changed" }
        cmpManager?.onApplicationResume()
    }

    private fun observeConsentEvents() {
        // Runs for the ViewModel's lifetime in viewModelScope and starts from init, before any
        // lifecycle callback.
        viewModelScope.launch(Dispatchers.Default) {
            trackingConsentController.events.let { events ->
                events.collectLatest { event ->
                    logger.d { "Received TrackingConsentEvent: $event" }
                    // Every other event type is ignored.
                    when (event) {
                        // On a consent choice or an error, we trigger the close event
                        is TrackingConsentEvent.Consent, is TrackingConsentEvent.Error -> {
                            triggerCloseConsentEvent()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the state with a fresh Invoked event whose consume callback resets it to
     * Consumed.
     */
    internal fun triggerCloseConsentEvent() {
        _uiState.update { currentState ->
            currentState.copy(
                closeConsentEvent = OneTimeEvent.Invoked(Unit, ::onCloseConsentConsumed))
        }
    }

    internal fun onCloseConsentConsumed() {
        _uiState.update { currentState ->
            currentState.copy(closeConsentEvent = OneTimeEvent.Consumed)
        }
    }

    private fun openConsentLayerIfNeeded() {
        // Only open the consent layer once
        if (hasOpenedConsentLayer) return
        // The flag is set before forceOpen, so a failing open is never retried by this ViewModel.
        hasOpenedConsentLayer = true

        // Open the consent layer, directly in the settings view if requested
        getCmpManager().forceOpen(jumpToSettings) {
            trackScreenView()
        }
    }

    /**
     * The first instance obtained is cached, so a later replacement inside the controller is not
     * picked up.
     */
    private fun getCmpManager(): CMPManager {
        if (cmpManager == null) {
            cmpManager = trackingConsentController.consentManagerInstance
        }
        return cmpManager!!
    }

    private fun trackScreenView() {
        trackingService.logScreen("trackconsent_screen1_consentmanager")
    }
}
