/*
 * A public WebViewClient that leaves each navigation decision to a caller-supplied callback and,
 * on every page start, runs the base handling first and then reports the URL.
 */
package com.dravirix.moa.walletui.ui.screens.webview.screens

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint

class WebViewScreenWebViewClient(
    private val shouldOverrideUrlLoadingCallback: (WebView, WebResourceRequest) -> Boolean
) : WebViewClient() {
    /**
     * The callback gets the same WebView and request the platform passed in, so it can read the
     * request's URL or frame before deciding.
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest
    ) = shouldOverrideUrlLoadingCallback.invoke(webView, request)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Reports the page start to Embrace
        WebViewClientBytecodeEntrypoint.onPageStarted(url)
    }
}
