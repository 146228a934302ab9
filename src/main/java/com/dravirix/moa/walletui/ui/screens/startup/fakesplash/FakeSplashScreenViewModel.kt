/*
 * Runs the start-up work once, in a coroutine launched when the view model is created, and ends it
 * by triggering one navigation event. The steps run strictly in order: show the spinner, resume
 * the login, load the local translations for the default locale, then check consent. The screen
 * clears the event again through onNavigationConsumed.
 */
package com.dravirix.moa.walletui.ui.screens.startup.fakesplash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.translation.TranslatorService
import com.dravirix.moa.walletui.data.OAuthService
import com.dravirix.moa.walletui.domain.usecases.trackingconsent.HasRequestedTrackingConsentUseCase
import com.dravirix.moa.walletui.ui.utils.Log
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Where the app goes after the splash: the tracking consent once, else the overview. */
data class FakeSplashScreenState(
    val showSpinner: Boolean = false,
    val onShowTrackingConsent: StateEvent = consumed,
    val onShowOverview: StateEvent = consumed,
)

/**
 * Start-up behind the splash: the stored login is read again and the stored translations are made
 * current, then the next screen is chosen.
 */
class FakeSplashScreenViewModel(
    private val oAuthService: OAuthService,
    private val hasRequestedTrackingConsentUseCase: HasRequestedTrackingConsentUseCase,
    private val translationService: TranslatorService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(FakeSplashScreenState())
    val uiState: StateFlow<FakeSplashScreenState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The spinner is switched on before any work starts and stays on until the final
            // update below.
            _uiState.update { it.copy(showSpinner = true) }
            oAuthService.onResume()
            val locale = Locale.getDefault()
            // A failed translation load is only logged. Start-up carries on, so missing local
            // translation files do not block navigation.
            runCatching { translationService.fetchLocalTranslationFiles(locale.language, locale.country, null) }
                .onFailure { Log.w(TAG, "no local translations", it) }
            val consentRequested = hasRequestedTrackingConsentUseCase.call()
            // A single update turns the spinner off and triggers exactly one event, so the screen
            // never sees both events at once. A true consent check leads to the overview; false
            // leads to the consent screen.
            _uiState.update {
                if (consentRequested) {
                    it.copy(showSpinner = false, onShowOverview = triggered)
                } else {
                    it.copy(showSpinner = false, onShowTrackingConsent = triggered)
                }
            }
        }
    }

    /**
     * Clears both events, whichever one fired. Only one is ever triggered, so this works for
     * either EventEffect.
     */
    fun onNavigationConsumed() {
        _uiState.update { it.copy(onShowTrackingConsent = consumed, onShowOverview = consumed) }
    }

    companion object {
        private const val TAG = "FakeSplashScreenViewModel"
    }
}
