package com.dravirix.moa.android.features.onboarding.pushpermission.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.onboarding.pushpermission.data.TicketOnePushConsentStore
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.flavor.TicketOneFlavorChecker
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.permissionchecker.PushPermissionChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PushPermissionViewModel(
    permissionChecker: PushPermissionChecker,
    private val consentStore: TicketOnePushConsentStore,
    private val trackingService: TrackingService,
    ticketOneFlavorChecker: TicketOneFlavorChecker,
) : ViewModel() {

    /**
     * Fixed at construction, so a later permission grant does not change it. It is true only for
     * the TicketOne flavor when no runtime permission is required, so it never overlaps the
     * permission-request branch.
     */
    private val isLegacyConsentFlow = ticketOneFlavorChecker.isTicketOneFlavor && !permissionChecker.isPermissionRequired

    private val _uiState = MutableStateFlow(
        PushPermissionUiState(
            isPermissionRequired = permissionChecker.isPermissionRequired,
            isPermissionGranted = permissionChecker.isPermissionGranted,
        )
    )
    val uiState: StateFlow<PushPermissionUiState> = _uiState.asStateFlow()

    internal fun consumeRequestPermissionEvent() {
        _uiState.updateWith { copy(requestPermissionEvent = OneTimeEvent.Consumed) }
    }

    internal fun consumeOpenSystemSettingsEvent() {
        _uiState.updateWith { copy(openSystemSettingsEvent = OneTimeEvent.Consumed) }
    }

    internal fun consumeContinueEvent() {
        _uiState.updateWith { copy(continueEvent = OneTimeEvent.Consumed) }
    }

    /**
     * Branch order matters: a missing required permission is handled before any legacy consent
     * check.
     */
    fun onPrimaryClick() {
        val uiState = uiState.value
        when {
            // permission is required, but not granted, show permission request dialog
            uiState.isPermissionRequired && !uiState.isPermissionGranted -> {
                requestPermission()
            }
            // permission is not required, but it is ticket one flavor, so check legacy consent state
            isLegacyConsentFlow -> {
                checkLegacyConsent()
            }
            // everything is checked/handled, navigate to next screen
            else -> {
                requestContinue()
            }
        }
    }

    fun onPermissionResult(isGranted: Boolean) {
        // Stored before the events fire, so after a denial the next primary click requests the
        // permission again, and after a grant it continues.
        _uiState.updateWith { copy(isPermissionGranted = isGranted) }

        trackPushPermissionResult(isGranted)

        if (isGranted) {
            requestContinue()
        } else {
            requestOpenSystemSettings()
        }
    }

    fun onLegacyConsentAccepted(areNotificationsEnabled: Boolean) {
        viewModelScope.launch {
            handleLegacyConsent(userAccepted = true, areNotificationsEnabled = areNotificationsEnabled)
        }
    }

    fun onLegacyConsentDeclined(areNotificationsEnabled: Boolean) {
        viewModelScope.launch {
            handleLegacyConsent(userAccepted = false, areNotificationsEnabled = areNotificationsEnabled)
        }
    }

    fun onOpenSettingsCompleted() {
        requestContinue()
    }

    fun trackPushPermissionScreenView() {
        trackingService.logScreen("onboarding_push_info")
    }

    fun trackPushPermissionDialog() {
        trackingService.logScreen("onboarding_push_permission_dialog")
    }

    private fun showLegacyConsentDialog() {
        _uiState.updateWith { copy(showLegacyConsentDialog = true) }
    }

    /**
     * Checks if legacy consent was already requested.
     * If it was, navigate to next screen.
     * If it wasn't, show dialog to ask for consent.
     */
    private fun checkLegacyConsent() {
        // The store is read inside viewModelScope, so the continue event or dialog appears
        // asynchronously. Repeated clicks before it completes each start their own check.
        viewModelScope.launch {
            if (consentStore.wasConsentRequested()) {
                requestContinue()
            } else {
                showLegacyConsentDialog()
            }
        }
    }

    /**
     * Handles legacy consent based on user choice and notification state,
     * then either offers redirection to settings or navigates to next step.
     */
    private suspend fun handleLegacyConsent(userAccepted: Boolean, areNotificationsEnabled: Boolean) {
        // Save that the user has been asked for consent (regardless of their choice)
        consentStore.setConsentRequested(true)

        // Hidden before any follow-up event is emitted, so the dialog does not stay open over
        // settings or the next screen.
        _uiState.updateWith { copy(showLegacyConsentDialog = false) }

        // Counts as granted only when the user accepted and notifications are on. Declining while
        // notifications are enabled is tracked as false, even though settings are then offered.
        val consentGranted = userAccepted && areNotificationsEnabled
        trackPushPermissionResult(consentGranted)

        // If user accepted but notifications are disabled, or if user declined but notifications are enabled,
        // the states don't match, so offer redirection to settings
        if ((userAccepted && !areNotificationsEnabled) || (!userAccepted && areNotificationsEnabled)) {
            requestOpenSystemSettings()
        } else {
            // Otherwise the states match, navigate to next step
            requestContinue()
        }
    }

    private fun requestPermission() {
        // The consumer passed with the event resets this field to Consumed, so the UI acts on each
        // request once and does not repeat it on re-collection.
        _uiState.updateWith {
            copy(
                requestPermissionEvent = OneTimeEvent.Invoked(
                    Unit,
                    this@PushPermissionViewModel::consumeRequestPermissionEvent
                )
            )
        }
        trackPushPermissionDialog()
    }

    private fun requestOpenSystemSettings() {
        _uiState.updateWith {
            copy(
                openSystemSettingsEvent = OneTimeEvent.Invoked(
                    Unit,
                    this@PushPermissionViewModel::consumeOpenSystemSettingsEvent
                )
            )
        }
    }

    private fun requestContinue() {
        _uiState.updateWith {
            copy(
                continueEvent = OneTimeEvent.Invoked(
                    Unit,
                    this@PushPermissionViewModel::consumeContinueEvent
                )
            )
        }
    }

    private fun trackPushPermissionResult(isGranted: Boolean) {
        trackingService.logEvent(
            eventName = "load_event",
            params = mapOf(
                "category" to "build_your_profile",
                "subcategory" to "push_permission",
                "element_loaded" to if (isGranted) "true" else "false",
            )
        )
    }

}
