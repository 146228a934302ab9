package de.dravirix.app.wallet.injection

import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.walletui.data.OAuthService as WalletUiOAuthService
import com.dravirix.moa.walletui.ui.models.LoginState
import de.dravirix.app.services.oauth.OAuthService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The wallet screens' view of the app's OAuth login: the login state (with the first name from
 * the identity token), the tokens for SDK requests and the clean-up after a logout.
 */
class WalletOAuthService(private val oAuthService: OAuthService) : WalletUiOAuthService {

    private val state = MutableStateFlow(LoginState())

    override val loginState: StateFlow<LoginState> = state.asStateFlow()

    /** Reads the login again (the app comes to the foreground). */
    override fun onResume() {
        state.value = LoginState(
            isLoggedIn = oAuthService.hasRefreshToken(),
            isLoginBroken = oAuthService.isLoginBroken(),
            firstName = oAuthService.getIdTokenClaim(CLAIM_FIRST_NAME),
        )
    }

    override fun hasValidLogin(): Boolean = oAuthService.hasRefreshToken() && !oAuthService.isLoginBroken()

    override suspend fun fetchAuthorizationInfo(): OAuthInfo = withContext(Dispatchers.IO) {
        val accessToken = oAuthService.accessToken.blockingFirst("")
        onResume()
        OAuthInfo(
            accessToken = accessToken.ifEmpty { null },
            customerId = oAuthService.getIdTokenClaim(CLAIM_CUSTOMER_ID) ?: oAuthService.getIdTokenClaim(CLAIM_SUBJECT),
            refreshToken = oAuthService.refreshToken,
        )
    }

    /** After the app's logout: the tokens are gone, the wallet shows the logged-out state. */
    override suspend fun signOutPost() {
        withContext(Dispatchers.IO) { oAuthService.clearState() }
        onResume()
    }

    private companion object {
        const val CLAIM_FIRST_NAME = "given_name"
        const val CLAIM_CUSTOMER_ID = "customer_id"
        const val CLAIM_SUBJECT = "sub"
    }
}
