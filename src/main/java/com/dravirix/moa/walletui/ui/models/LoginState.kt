package com.dravirix.moa.walletui.ui.models

/**
 * The user's login as the wallet sees it. A broken login (the session expired or the refresh
 * failed) still counts as logged in, but not as authenticated.
 */
data class LoginState(
    val isLoggedIn: Boolean = false,
    val isLoginBroken: Boolean = false,
    val firstName: String? = null,
) {
    @JvmName("loggedIn")
    fun isLoggedIn(): Boolean = isLoggedIn

    @JvmName("loginBroken")
    fun isLoginBroken(): Boolean = isLoginBroken

    fun isUserAuthenticated(): Boolean = isLoggedIn && !isLoginBroken

    companion object {
        val NOT_LOGGED_IN = LoginState()
    }
}
