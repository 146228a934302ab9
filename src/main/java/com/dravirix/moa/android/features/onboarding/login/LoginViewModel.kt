/*
 * Runs the login screen's state. A click checks the in-flight flag and connectivity, then asks
 * LoginHelper for an Intent to launch. The activity's result comes back through
 * onLoginActivityResult, and LoginHelper finishes the login from it. Each outcome is published in
 * LoginUiState as an Invoked one-time event (open, success or failure). Each event carries a
 * consume method that sets it back to Consumed. Screen views and login starts are logged to
 * TrackingService.
 */
package com.dravirix.moa.android.features.onboarding.login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.common.updateWith
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.onboarding.login.models.LoginError
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginHelper: LoginHelper,
    private val trackingService: TrackingService,
    private val networkService: NetworkService,
) : ViewModel() {

    private val logger = AndroidKLogger(this)

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onLoginClick() {
        // Repeated clicks are ignored while loading. On the success path the flag stays true from
        // here until onLoginActivityResult runs.
        if (uiState.value.isLoginLoading) return

        // Tracking runs before the connectivity check, so offline attempts are counted as started
        // too.
        trackLoginStarted()

        // When offline, no coroutine is launched and NETWORK_ERROR is emitted at once.
        if (networkService.currentConnectivityStatus == ConnectivityStatus.Disconnected) {
            _uiState.updateWith {
                copy(
                    isLoginLoading = false,
                    loginFailedEvent = OneTimeEvent.Invoked(LoginError.NETWORK_ERROR, ::consumeLoginFailedEvent),
                )
            }
            return
        }

        viewModelScope.launch {
            // Loading is not cleared once the Intent is published. Only onLoginActivityResult
            // resets it on that path.
            _uiState.updateWith { copy(isLoginLoading = true) }

            // A null Intent means none could be provided, and it is reported as UNKNOWN_ERROR.
            val loginIntent: Intent? = loginHelper.provideLoginIntent()
            if (loginIntent != null) {
                _uiState.updateWith {
                    copy(openLoginEvent = OneTimeEvent.Invoked(loginIntent, ::consumeOpenLoginEvent))
                }
            } else {
                _uiState.updateWith {
                    copy(
                        isLoginLoading = false,
                        loginFailedEvent = OneTimeEvent.Invoked(LoginError.UNKNOWN_ERROR, ::consumeLoginFailedEvent),
                    )
                }
            }
        }
    }

    fun onLoginActivityResult(resultCode: Int, data: Intent?) {
        // Both an OK code and non-null data are required. Any other result only clears loading and
        // emits no failure event, so no error is shown.
        if (resultCode == Activity.RESULT_OK && data != null) {
            viewModelScope.launch {
                _uiState.updateWith { copy(isLoginLoading = true) }
                // Only isSuccess is read. Every failure, whatever its cause, maps to
                // UNKNOWN_ERROR.
                val result = loginHelper.handleLoginResult(data)
                _uiState.updateWith {
                    if (result.isSuccess) {
                        logger.i { "Login successful." }
                        copy(
                            isLoginLoading = false,
                            loginSuccessEvent = OneTimeEvent.Invoked(Unit, ::consumeLoginSuccessEvent),
                        )
                    } else {
                        logger.i { "Login failed." }
                        copy(
                            isLoginLoading = false,
                            loginFailedEvent = OneTimeEvent.Invoked(LoginError.UNKNOWN_ERROR, ::consumeLoginFailedEvent),
                        )
                    }
                }
            }
        } else {
            logger.w { "Login activity result was not OK or data is null. resultCode: $resultCode, data: $data" }
            _uiState.updateWith { copy(isLoginLoading = false) }
        }
    }

    fun onManualSwipeDetected() {
        // This is a one-way switch: after one manual swipe, auto swipe stays off for the life of
        // this ViewModel. The check skips a redundant update.
        if (!uiState.value.isAutoSwipeEnabled) return
        _uiState.updateWith { copy(isAutoSwipeEnabled = false) }
    }

    fun trackLoginScreenView() {
        trackingService.logScreen("onboarding_login_welcome")
    }

    private fun trackLoginStarted() {
        trackingService.logEvent(
            "click_event",
            mapOf(
                "category" to "build_your_profile",
                "subcategory" to "login",
                "element_selected" to "sign_in_started",
            ),
        )
    }

    /**
     * The consume methods are passed as references into their events. The screen calls them after
     * handling an event, which replaces the Invoked payload with Consumed.
     */
    internal fun consumeLoginSuccessEvent() {
        _uiState.updateWith { copy(loginSuccessEvent = OneTimeEvent.Consumed) }
    }

    internal fun consumeLoginFailedEvent() {
        _uiState.updateWith { copy(loginFailedEvent = OneTimeEvent.Consumed) }
    }

    internal fun consumeOpenLoginEvent() {
        _uiState.updateWith { copy(openLoginEvent = OneTimeEvent.Consumed) }
    }
}
