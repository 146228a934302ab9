/*
 * Passes the OAuth service's login state flow through unchanged; it keeps no state of its own.
 */
package com.dravirix.moa.walletui.domain.usecases.auth

import com.dravirix.moa.walletui.data.OAuthService
import com.dravirix.moa.walletui.ui.models.LoginState
import kotlinx.coroutines.flow.StateFlow

class WatchLoginStateUseCase(private val authService: OAuthService) {
    fun call(): StateFlow<LoginState> = authService.loginState
}
