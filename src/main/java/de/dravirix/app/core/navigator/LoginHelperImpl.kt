package de.dravirix.app.core.navigator

import android.content.Intent
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.core.api.user.UserService
import de.dravirix.app.services.oauth.OAuthService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The feature screens log in through the app's OAuth login: its login page, then the code of the
 * redirect; the SDK user is told about the login.
 */
class LoginHelperImpl(
    private val oAuthService: OAuthService,
    private val userService: UserService,
) : LoginHelper {

    override suspend fun isUserAuthenticated(): Boolean = withContext(Dispatchers.IO) {
        oAuthService.isLoggedIn().blockingGet()
    }

    override suspend fun provideLoginIntent(): Intent? = withContext(Dispatchers.IO) {
        oAuthService.createLoginIntent()
    }

    override suspend fun handleLoginResult(data: Intent): Result<Unit> {
        val loggedIn = withContext(Dispatchers.IO) { oAuthService.handleLoginRedirect(data.data) }
        if (!loggedIn) {
            return Result.failure(IllegalStateException("login not completed"))
        }
        userService.handleLogin()
        return Result.success(Unit)
    }
}
