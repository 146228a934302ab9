package com.dravirix.moa.walletui.domain.usecases.crm

import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent

/**
 * Asks the CRM backend whether an overlay is due for the user and, if so, shows it.
 */
class RequestCRMDataUseCase(
    private val eventBus: NavigationEventBus,
    private val loadOverlayDataUseCase: LoadOverlayDataUseCase,
) {
    suspend fun call() {
        val result = loadOverlayDataUseCase.call()
        if (result is LoadOverlayResult.OverlayAvailable) {
            eventBus.emit(WalletDeepLinkEvent.CRMOverlay(overlay = result.overlay, overlayId = null))
        }
    }
}
