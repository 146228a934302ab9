package de.dravirix.app.wallet

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.walletui.data.OAuthService as WalletUiOAuthService
import com.dravirix.moa.walletui.ui.models.CustomerInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.wallet.AppStartSequenceStep
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import de.dravirix.app.wallet.injection.DaggerKoinBridge
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The wallet tab's side of the app: the login runs through the app's OAuth login page (the host
 * starts [loginIntents] and hands the result to [onLoginResult]); the customer comes from the
 * identity token. The tab has no start sequence, push prompt or error screen of its own.
 */
class WalletAppViewModelImpl(
    private val bridge: DaggerKoinBridge,
    private val walletOAuthService: WalletUiOAuthService,
) : WalletAppViewModel() {

    private val loginIntentChannel = Channel<Intent>(Channel.BUFFERED)
    private val loginCompleted = Channel<Unit>(Channel.BUFFERED)
    private val loadingLoginData = MutableStateFlow(false)

    /** The login page to start for a result. */
    val loginIntents: Flow<Intent> = loginIntentChannel.receiveAsFlow()

    override val loginState: StateFlow<LoginState> = walletOAuthService.loginState
    override val customerInfo: StateFlow<CustomerInfo?> = loginState.map { state ->
        if (!state.isLoggedIn) null else with(bridge.oAuthService) {
            CustomerInfo(getIdTokenClaim("given_name").orEmpty(), getIdTokenClaim("family_name").orEmpty(), getIdTokenClaim("email").orEmpty())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    override val isLoadingLoginData: StateFlow<Boolean> = loadingLoginData.asStateFlow()
    override val calledFromErrorScreen: StateFlow<Boolean> = MutableStateFlow(false)
    override val ask4PushRights: StateFlow<Boolean> = MutableStateFlow(false)
    override val onShowLoginScreen: StateFlow<StateEvent> = MutableStateFlow(consumed)
    override val onLoginCompleted: Flow<Unit> = loginCompleted.receiveAsFlow()

    init {
        walletOAuthService.onResume()
    }

    override fun doLogin() {
        loadingLoginData.value = true
        viewModelScope.launch {
            val intent = withContext(Dispatchers.IO) { bridge.oAuthService.createLoginIntent() }
            if (intent != null) loginIntentChannel.send(intent) else loadingLoginData.value = false
        }
    }

    /** The login page's result: its redirect completes the login, which the app and SDK are told of. */
    fun onLoginResult(resultCode: Int, data: Intent?) {
        viewModelScope.launch {
            val loggedIn = resultCode == Activity.RESULT_OK &&
                withContext(Dispatchers.IO) { bridge.oAuthService.handleLoginRedirect(data?.data) }
            loadingLoginData.value = false
            if (loggedIn) {
                walletOAuthService.onResume()
                bridge.onLogin()
                loginCompleted.send(Unit)
            }
        }
    }

    override fun loginScreenCanceled(setAppStartupToFinish: Boolean) {
        loadingLoginData.value = false
    }

    // The tab is part of the app's home frame: there is no wallet activity to close, no start
    // sequence and no push prompt of the wallet's own.
    override fun closeActivity() {}
    override fun disableSystemSplash() {}
    override fun evaluateShouldShowLoginScreen() {}
    override fun onShowStartupLoginConsumed() {}
    override fun onAsk4PushRightsConsumed() {}
    override fun setPushPermissionRequested() {}
    override fun updatePushPermissionUserDecision(isAccepted: Boolean, isFromStartup: Boolean) {}
    override fun startupCheckPushPermissionDone() {}
    override fun setStartupAfterTicketReceive(isDone: Boolean) {}
    override fun setStartupStep(step: AppStartSequenceStep) {}
}
