/*
 * Reports page-load timing to an optional WebViewLoadSpanTracker. onPageStarted opens a load span.
 * The span is closed as a success in onPageFinished, or as an error on an SSL failure or a
 * main-frame load error. A main-frame HTTP error status is kept in lastHttpStatus between
 * callbacks, so whichever callback ends the span can report it.
 */
package com.dravirix.moa.walletui.ui.screens.webview.views

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker

import io.embrace.android.embracesdk.internal.instrumentation.bytecode.WebViewClientBytecodeEntrypoint

open class BasicWebViewClient(customTag: String) : WebViewClient() {
    private val tag: String = "BasicWebViewClient"

    /**
     * These are public and read at each callback, so they can be set after construction; while
     * spanTracker is null, no spans are started or ended.
     */
    var spanTracker: WebViewLoadSpanTracker? = null
    var webViewSubtype: String? = null
    var webViewUrlDomain: String? = null

    /**
     * Only main-frame HTTP errors set this, so failed subresources don't tag the page's span.
     */
    private var lastHttpStatus: String? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        WebViewClientBytecodeEntrypoint.onPageStarted(url)
        // The domain falls back from webViewUrlDomain to the parsed URL's host, then to an empty
        // string when the URL has no host.
        spanTracker?.startLoadSpan(
            subtype = webViewSubtype,
            urlDomain = webViewUrlDomain ?: Uri.parse(url)?.host ?: ""
        )
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        spanTracker?.endLoadSpan(outcome = "success", httpStatusCode = lastHttpStatus, errorCode = null)
        // Cleared after the span ends, so a status from this page is not carried into the next
        // page's span.
        lastHttpStatus = null
        super.onPageFinished(view, url)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        if (request.isForMainFrame) {
            lastHttpStatus = errorResponse.statusCode.toString()
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The code is built as SSL: plus the numeric primary error, which keeps it apart from the
        // plain numeric codes sent by onReceivedError.
        spanTracker?.endLoadSpan(
            outcome = "error",
            httpStatusCode = lastHttpStatus,
            errorCode = "SSL:${error.primaryError}"
        )
        super.onReceivedSslError(view, handler, error)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame errors end the span; failed subresources leave it open for
        // onPageFinished.
        if (request.isForMainFrame) {
            spanTracker?.endLoadSpan(
                outcome = "error",
                httpStatusCode = lastHttpStatus,
                errorCode = error.errorCode.toString()
            )
        }
        super.onReceivedError(view, request, error)
    }
}
