package com.dravirix.moa.walletui.wallet

import androidx.lifecycle.ViewModel
import com.dravirix.moa.walletui.ui.models.CustomerInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import de.palm.composestateevents.StateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Steps of the app start that the wallet takes part in.
 */
enum class AppStartSequenceStep {
    TICKET_RECEIVE,
}

/**
 * The activity-scoped view model of the hosting app: login, the customer, push permission and
 * the start sequence. The app provides the implementation (it owns login and the activity);
 * wallet screens get it with koinActivityViewModel().
 */
abstract class WalletAppViewModel : ViewModel() {
    abstract val loginState: StateFlow<LoginState>
    abstract val customerInfo: StateFlow<CustomerInfo?>
    abstract val isLoadingLoginData: StateFlow<Boolean>

    /** True when the wallet was opened from an error screen of the app, which shows a back arrow. */
    abstract val calledFromErrorScreen: StateFlow<Boolean>
    abstract val ask4PushRights: StateFlow<Boolean>

    /** Raised when the start sequence wants the login screen shown. */
    abstract val onShowLoginScreen: StateFlow<StateEvent>

    /** Emits once per completed login. */
    abstract val onLoginCompleted: Flow<Unit>

    abstract fun doLogin()
    abstract fun loginScreenCanceled(setAppStartupToFinish: Boolean)
    abstract fun closeActivity()
    abstract fun disableSystemSplash()
    abstract fun evaluateShouldShowLoginScreen()
    abstract fun onShowStartupLoginConsumed()
    abstract fun onAsk4PushRightsConsumed()
    abstract fun setPushPermissionRequested()
    abstract fun updatePushPermissionUserDecision(isAccepted: Boolean, isFromStartup: Boolean)
    abstract fun startupCheckPushPermissionDone()
    abstract fun setStartupAfterTicketReceive(isDone: Boolean)
    abstract fun setStartupStep(step: AppStartSequenceStep)
}
