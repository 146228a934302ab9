package com.dravirix.moa.walletui.domain.usecases.networkservice

import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent

/**
 * Checks the connection before an action that needs the backend. Without a connection it shows
 * the "no internet" error and answers false, so the action does not start.
 */
class ConnectionGuard(
    private val networkService: NetworkService,
    private val navigationEventBus: NavigationEventBus,
) {
    suspend fun call(): Boolean {
        val isConnected = networkService.currentConnectivityStatus == ConnectivityStatus.Connected
        if (!isConnected) {
            navigationEventBus.emit(WalletDeepLinkEvent.Error(CommonErrorMessage.NO_INTERNET.asTranslatable()))
        }
        return isConnected
    }

    suspend fun verifyConnection(): Boolean = call()
}
