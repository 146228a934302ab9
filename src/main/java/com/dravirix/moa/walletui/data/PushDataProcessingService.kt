package com.dravirix.moa.walletui.data

import com.dravirix.moa.walletui.domain.usecases.deeplink.ProcessWalletDeepLinkUseCase
import com.dravirix.moa.walletui.events.NavigationEventBus

/**
 * Opens the wallet target of a push message: its link (key "link") becomes a wallet navigation
 * event on the bus. Returns false when the push carries no wallet link.
 */
class PushDataProcessingService(
    private val navigationEventBus: NavigationEventBus,
    private val processWalletDeepLinkUseCase: ProcessWalletDeepLinkUseCase,
) {
    suspend fun processPushData(data: Map<String, String>): Boolean {
        val link = data[KEY_LINK] ?: return false
        return processWalletDeepLinkUseCase.call(link)
            .onSuccess { navigationEventBus.emit(it) }
            .isSuccess
    }

    companion object {
        const val KEY_LINK = "link"
    }
}
