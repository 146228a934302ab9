package com.dravirix.moa.walletui.ui.screens.webview.util

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable

/**
 * What a web view is opened for; travels by name in intents and routes. A flow that would be lost
 * by leaving the page asks for confirmation first, with its own description.
 */
enum class WebViewAction(val exitDescription: WalletTranslatable? = null) {
    NONE,
    WEB_PAGE,
    PAYOUT(WalletTranslatable.TextResource(WalletTextRes.wallet_alert_warning_payout_description)),
    CUSTOMER_DATA,
    REPERSONALIZATION(WalletTranslatable.TextResource(WalletTextRes.wallet_alert_warning_repersonalization_description));

    val showCloseConfirmation: Boolean get() = exitDescription != null
}
