package com.dravirix.moa.walletui.domain.usecases.error

import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent

/**
 * Shows the "no browser available" error when a link cannot be opened.
 */
class EmitNoBrowserErrorUseCase(private val eventBus: NavigationEventBus) {
    suspend fun call() {
        eventBus.emit(WalletDeepLinkEvent.Error(WalletTextRes.error_no_browser_available.asTranslatable()))
    }
}
