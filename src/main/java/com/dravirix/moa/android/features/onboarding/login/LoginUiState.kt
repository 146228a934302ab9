package com.dravirix.moa.android.features.onboarding.login

import android.content.Intent
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.android.features.onboarding.login.models.LoginError

/**
 * The carousel swipes by itself until the user swipes; each event is handled once by the screen.
 */
data class LoginUiState(
    val isLoginLoading: Boolean = false,
    val isAutoSwipeEnabled: Boolean = true,
    val loginSuccessEvent: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val loginFailedEvent: OneTimeEvent<LoginError> = OneTimeEvent.Consumed,
    val openLoginEvent: OneTimeEvent<Intent> = OneTimeEvent.Consumed,
)
