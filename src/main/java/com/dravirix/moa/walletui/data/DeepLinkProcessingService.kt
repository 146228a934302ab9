package com.dravirix.moa.walletui.data

import com.dravirix.moa.walletui.domain.usecases.deeplink.ProcessWalletDeepLinkUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus

/**
 * Opens an app link in the wallet: the link becomes a wallet navigation event on the bus.
 * Returns false when the link is none of the wallet's.
 */
class DeepLinkProcessingService(
    private val navigationEventBus: NavigationEventBus,
    private val processWalletDeepLinkUseCase: ProcessWalletDeepLinkUseCase,
) {
    suspend fun processDeepLink(link: String): Boolean =
        processWalletDeepLinkUseCase.call(link)
            .onSuccess { navigationEventBus.emit(it) }
            .isSuccess
}
