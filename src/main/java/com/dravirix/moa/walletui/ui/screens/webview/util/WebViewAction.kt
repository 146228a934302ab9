package com.dravirix.moa.walletui.ui.screens.webview.util

/** What a web view is opened for; travels by name in intents and routes. */
enum class WebViewAction {
    NONE,
    WEB_PAGE,
    PAYOUT,
    CUSTOMER_DATA,
    REPERSONALIZATION,
}
