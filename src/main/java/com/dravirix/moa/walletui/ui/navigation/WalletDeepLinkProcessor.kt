package com.dravirix.moa.walletui.ui.navigation

import com.dravirix.moa.walletui.domain.usecases.deeplink.ProcessWalletDeepLinkUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent

/**
 * Tells the app which of its links only the wallet handles. A browser link is left to the app;
 * so is anything that is no wallet link (null).
 */
class WalletDeepLinkProcessor(
    @Suppress("unused") private val navigationEventBus: NavigationEventBus,
    private val processWalletDeepLinkUseCase: ProcessWalletDeepLinkUseCase,
) {
    suspend fun getWalletOnlyDeepLink(appLink: String): WalletDeepLinkEvent? =
        processWalletDeepLinkUseCase.call(appLink).getOrNull()
            ?.takeUnless { it is WalletDeepLinkEvent.ExternalUrl }

}
