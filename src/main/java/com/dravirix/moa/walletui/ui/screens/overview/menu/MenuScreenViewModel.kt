/*
 * Holds the menu's state and its actions. A private MutableStateFlow carries the local fields:
 * loading flag, URL event and sunset flag. It is combined with the login-state and customer-info
 * flows into uiState, which MenuScreen collects. Each action launches in viewModelScope, so it is
 * cancelled when the view model is cleared. The URL event must be consumed through
 * onOpenUrlConsumed after it is handled, or it stays triggered.
 */
package com.dravirix.moa.walletui.ui.screens.overview.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.service.sunset.SunsetService
import com.dravirix.moa.wallet.api.debug.DebugService
import com.dravirix.moa.walletui.domain.usecases.account.GetAccountAdminURLUseCase
import com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase
import com.dravirix.moa.walletui.domain.usecases.customerinfo.WatchCustomerInfoUseCase
import com.dravirix.moa.walletui.domain.usecases.error.EmitNoBrowserErrorUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.utils.Log
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The menu: login state, whether the customer is known, and a page to open in the browser. */
data class MenuScreenState(
    val loginState: LoginState = LoginState(),
    val hasCustomerInfo: Boolean = false,
    val isLoadingAccountUrl: Boolean = false,
    val showSunsetInfo: Boolean = false,
    val onOpenUrl: StateEventWithContent<String> = consumed(),
)

/** Account menu: the customer's account page, login, and the debug reset of the wallet. */
class MenuScreenViewModel(
    private val getAccountAdminURLUseCase: GetAccountAdminURLUseCase,
    private val emitNoBrowserErrorUseCase: EmitNoBrowserErrorUseCase,
    watchLoginStateUseCase: WatchLoginStateUseCase,
    watchCustomerInfoUseCase: WatchCustomerInfoUseCase,
    private val trackingService: TrackingService,
    private val debugService: DebugService,
    private val processNavigationUseCase: NavigationEventBus,
    sunsetService: SunsetService,
) : ViewModel() {
    /**
     * isPhaseTwoActive is read once, at construction; later changes do not reach this state.
     */
    private val localState = MutableStateFlow(MenuScreenState(showSunsetInfo = sunsetService.isPhaseTwoActive()))

    /**
     * combine emits only after all three flows have emitted once; until then stateIn serves
     * localState.value. loginState always comes from the login flow, replacing the default in
     * localState. hasCustomerInfo is true only when customerInfo is non-null and has a non-null
     * customerId.
     */
    val uiState: StateFlow<MenuScreenState> = combine(
        localState,
        watchLoginStateUseCase.call(),
        watchCustomerInfoUseCase.call(),
    ) { state, loginState, customerInfo ->
        state.copy(loginState = loginState, hasCustomerInfo = customerInfo?.customerId != null)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), localState.value)

    fun trackScreen() {
        trackingService.logScreen(SCREEN_NAME)
    }

    /**
     * The loading flag brackets the fetch. The steps after call run on both success and failure,
     * so the flag is reset either way. A failure is only logged and triggers no URL event.
     */
    fun onShowAccount() {
        viewModelScope.launch {
            localState.update { it.copy(isLoadingAccountUrl = true) }
            getAccountAdminURLUseCase.call()
                .onSuccess { url -> localState.update { it.copy(onOpenUrl = triggered(url)) } }
                .onFailure { Log.w(TAG, "no account admin url", it) }
            localState.update { it.copy(isLoadingAccountUrl = false) }
        }
    }

    /**
     * Must be called after the URL is opened, or the event stays triggered.
     */
    fun onOpenUrlConsumed() {
        localState.update { it.copy(onOpenUrl = consumed()) }
    }

    /**
     * Emits the no-browser error; MenuScreen calls this when openBrowserWithUrl returns false.
     */
    fun onNoBrowserAvailable() {
        viewModelScope.launch { emitNoBrowserErrorUseCase.call() }
    }

    /**
     * Login is not handled here; a Login deep-link event goes out on the navigation bus.
     */
    fun onLogin() {
        viewModelScope.launch { processNavigationUseCase.emit(WalletDeepLinkEvent.Login) }
    }

    /**
     * Runs in viewModelScope, so it continues after the debug dialog closes, but not after the
     * view model is cleared.
     */
    fun onResetWallet() {
        viewModelScope.launch { debugService.resetAndReloadWallet() }
    }

    companion object {
        private const val TAG = "MenuScreenViewModel"
        private const val SCREEN_NAME = "menu"
    }
}
