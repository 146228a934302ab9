/*
 * Fetches the souvenir ticket URL through the use case and hands it to the UI as a one-shot event
 * in an observable StateFlow. openSouvenirTicket sets a loading flag, runs the fetch in
 * viewModelScope, and clears the flag when that coroutine finishes. A failure is sent to the
 * navigation event bus as an error event instead of changing the state. After handling the event,
 * the UI must call onOpenSouvenirTicketConsumed so the event does not fire again.
 */
package com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.walletui.domain.usecases.souvenirticket.GetSouvenirTicketUrlUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.castToWalletTranslatable
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SouvenirTicketViewModel(
    private val navigationEventBus: NavigationEventBus,
    private val getSouvenirTicketUrlUseCase: GetSouvenirTicketUrlUseCase
) : ViewModel() {

    private val logger = AndroidKLogger(this)

    private val _souvenirTicketState = MutableStateFlow(SouvenirTicketState())

    internal val souvenirTicketState: StateFlow<SouvenirTicketState> = _souvenirTicketState.asStateFlow()

    fun openSouvenirTicket() {
        // The flag is set before the launch so progress shows at once; only the invokeOnCompletion
        // block below clears it.
        _souvenirTicketState.update { it.copy(isOpenSouvenirTicketLoading = true) }
        viewModelScope.launch {
            getSouvenirTicketUrlUseCase.call()
                .onSuccess { souvenirTicketUrl ->
                    logger.d { "Souvenir ticket URL retrieved successfully: $souvenirTicketUrl" }
                    // A successful call that returns null leaves the event unchanged, so nothing
                    // opens and only the loading flag is reset.
                    if (souvenirTicketUrl != null) {
                        _souvenirTicketState.update {
                            it.copy(onOpenSouvenirTicketTriggered = triggered(souvenirTicketUrl))
                        }
                    }
                }.onFailure { exception ->
                    navigationEventBus.emit(WalletDeepLinkEvent.Error(exception.castToWalletTranslatable()))
                    return@launch
                }
        }.invokeOnCompletion {
            // This runs however the coroutine ends, whether by success, failure or cancellation,
            // so the loading flag cannot stay set.
            _souvenirTicketState.update { it.copy(isOpenSouvenirTicketLoading = false) }
        }
    }

    /**
     * Marking the event consumed keeps a recomposition or a new collector from opening the same
     * URL again.
     */
    fun onOpenSouvenirTicketConsumed() {
        _souvenirTicketState.update { it.copy(onOpenSouvenirTicketTriggered = consumed()) }
    }
}
