package com.dravirix.moa.walletui.data

import com.dravirix.moa.core.api.oauth.OAuth2Delegate
import com.dravirix.moa.walletui.ui.models.LoginState
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's login as the wallet needs it. The app implements it (it owns the OAuth client) and
 * hands it to the SDK as its OAuth2 delegate.
 */
interface OAuthService : OAuth2Delegate {
    val loginState: StateFlow<LoginState>

    /** Re-reads the stored login when the app comes to the foreground. */
    fun onResume()

    /** Ends the session at the login server after the local logout. */
    suspend fun signOutPost()
}
