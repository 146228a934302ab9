package com.dravirix.moa.walletui.ui.screens.webview.model

import com.dravirix.moa.walletui.ui.screens.webview.views.CustomWebView
import java.lang.ref.WeakReference

/** Holds the screen's web view without keeping it alive past its screen. */
class WebViewController {
    private var webView: WeakReference<CustomWebView>? = null

    fun attach(webView: CustomWebView) {
        this.webView = WeakReference(webView)
    }

    fun getWebView(): CustomWebView? = webView?.get()
}
