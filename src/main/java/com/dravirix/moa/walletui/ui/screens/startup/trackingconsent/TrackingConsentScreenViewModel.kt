/*
 * Drives the tracking consent screen through one UI state flow. It loads the stored consent choice
 * into the functional switch, lets the screen toggle that switch and an info view, and on save
 * stores the chosen consent options and a timestamp before triggering one of two navigation
 * events. The isFromSplashScreen navigation argument decides which event fires. The screen should
 * call onNavigationEventConsumed after acting on an event so it is not handled again.
 */
package com.dravirix.moa.walletui.ui.screens.startup.trackingconsent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.wallet.api.analytics.WalletTrackingScreenKey
import com.dravirix.moa.walletui.data.AppDataStoreService
import com.dravirix.moa.walletui.domain.usecases.error.EmitNoBrowserErrorUseCase
import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.generated.destinations.RootTrackingConsentScreenDestination
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrackingConsentScreenViewModel(
    private val appDataStore: AppDataStoreService,
    private val emitNoBrowserErrorUseCase: EmitNoBrowserErrorUseCase,
    private val trackingService: TrackingService,
    private val permissionService: PermissionService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    //------- section for StateFlow and navigation events----
    private val _uiState = MutableStateFlow(TrackingConsentScreenState())
    /**
     * The screen only reads this flow. Every change goes through _uiState.update, so updates from
     * different coroutines each apply to the latest state and no field is lost.
     */
    internal val uiState: StateFlow<TrackingConsentScreenState> = _uiState.asStateFlow()
    //------end: section for StateFlow and navigation events----

    // nav args
    private val navArgs = RootTrackingConsentScreenDestination.argsFrom(savedStateHandle)

    /**
     * The stored decision loads in a coroutine, so right after this returns the functional switch
     * may still hold its initial value.
     */
    fun initialize() {
        updateConsentStateWithCurrentUserDecision()
        trackingService.logScreen(WalletTrackingScreenKey.TRACKING_CONSENT.screenName)
    }

    /**
     * Both events are reset together, which is harmless because evaluateNextScreen triggers only
     * one of them.
     */
    fun onNavigationEventConsumed() {
        _uiState.update { currentState ->
            currentState.copy(nextScreenEvent = consumed, splashNextScreenEvent = consumed)
        }
    }

    /***
     * use this method to read from arguments whether the splash next screen event or the regular next screen event should be triggered
     */
    fun evaluateNextScreen() {
        val isFromSplashScreen = navArgs.isFromSplashScreen
        if (isFromSplashScreen) {
            _uiState.update { currentState -> currentState.copy(splashNextScreenEvent = triggered) }
        } else {
            _uiState.update { currentState -> currentState.copy(nextScreenEvent = triggered) }
        }
    }

    fun setInfoScreen(infoScreen: Boolean) {
        _uiState.update { it.copy(infoScreen = infoScreen) }
    }

    fun setFunctional(isFunctional: Boolean) {
        Log.d(TAG, "--> setFunctional $isFunctional")
        _uiState.update { it.copy(isFunctionalOn = isFunctional) }
    }

    fun saveLastConsentAndProceed() {
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            val permissions = mutableListOf<TrackingConsentOption>()
            // ESSENTIAL is always saved. FUNCTIONAL is added only when the switch is on, so the
            // switch on gives [ESSENTIAL, FUNCTIONAL] and off gives [ESSENTIAL].
            permissions.add(TrackingConsentOption.ESSENTIAL)

            if (_uiState.value.isFunctionalOn) {
                permissions.add(TrackingConsentOption.FUNCTIONAL)
            }
            Log.d(TAG, "--> saveLastConsent $permissions :  $permissions")
            permissionService.savePermittedTrackingConsents(permissions)
            appDataStore.saveLastConsent(System.currentTimeMillis())
            // Navigation fires only after both saves return. If either throws, the coroutine ends
            // without navigating.
            evaluateNextScreen()
        }.invokeOnCompletion {
            _uiState.update { it.copy(isSaving = false) }
        }
    }

    fun onNoBrowserAvailable() {
        viewModelScope.launch {
            emitNoBrowserErrorUseCase.call()
        }
    }

    private fun updateConsentStateWithCurrentUserDecision() {
        viewModelScope.launch {
            val permissions = permissionService.getPermittedTrackingConsents()
            val functionalGranted = permissions.contains(TrackingConsentOption.FUNCTIONAL)
            // Goes through setFunctional, so the loaded value is also logged.
            setFunctional(functionalGranted)
        }
    }

    companion object {
        private const val TAG = "TrackingConsentScreenViewModel"
    }
}
