package com.dravirix.moa.walletui.ui.screens.webview.interfaces

import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.views.CustomWebView

/** What a web page and its screen can ask of the web view's owner. */
interface WebViewInterface {
    fun getWebView(): CustomWebView?

    fun dumpWebViewStack()

    fun log(msg: String?)

    fun back()

    fun onBackPressedInvoked()

    fun onWebViewClose(action: WebViewAction)
}
