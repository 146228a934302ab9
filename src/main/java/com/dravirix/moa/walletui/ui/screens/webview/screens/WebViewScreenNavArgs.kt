package com.dravirix.moa.walletui.ui.screens.webview.screens

import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction

/** The page a web view screen opens, its toolbar title and what it is opened for. */
data class WebViewScreenNavArgs(
    val webUrl: String,
    val title: String,
    val action: WebViewAction = WebViewAction.NONE,
)

/** The basket/checkout page, its toolbar title and what it is opened for. */
data class BasketWebViewScreenNavArgs(
    val webUrl: String,
    val title: String,
    val action: WebViewAction = WebViewAction.NONE,
)
