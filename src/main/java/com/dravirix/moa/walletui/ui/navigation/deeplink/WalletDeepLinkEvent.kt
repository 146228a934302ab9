package com.dravirix.moa.walletui.ui.navigation.deeplink

import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem
import java.io.Serializable

/**
 * A navigation request into the wallet, from a deep link, a push, the app or a wallet screen.
 * DeepLinkNavigationCollector turns each into navigation.
 */
sealed class WalletDeepLinkEvent : Serializable {
    data object TanValidation : WalletDeepLinkEvent()

    data object EventOverview : WalletDeepLinkEvent()

    data object Login : WalletDeepLinkEvent()

    data class EventDetailsWallet(val tdlEventId: String) : WalletDeepLinkEvent()

    data class News(val tdlEventId: String?) : WalletDeepLinkEvent()

    data class ExternalUrl(val url: String) : WalletDeepLinkEvent()

    /**
     * A CRM overlay, either already loaded or to be loaded by its id.
     */
    data class CRMOverlay(val overlay: Overlay?, val overlayId: String?) : WalletDeepLinkEvent() {
        fun hasData(): Boolean = overlay != null || !overlayId.isNullOrBlank()
    }

    data class TicketClaim(val redeemItem: RedeemItem) : WalletDeepLinkEvent()

    data class Error(val errorWalletTranslatable: WalletTranslatable) : WalletDeepLinkEvent()
}
