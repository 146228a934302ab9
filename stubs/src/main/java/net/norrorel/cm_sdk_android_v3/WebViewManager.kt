// Stand-in for the consent SDK cm_sdk_android_v3 (vendor, not served): the WebView that loads the consent layer and hears its answers.
package net.norrorel.cm_sdk_android_v3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The page talks back through the JavaScript object `cmpToSDK`: `sendStatus(consentString, json)`
 * when the user has chosen, `showConsentLayer()` when it wants to be shown, `error(message)`.
 * Every callback reaches [Listener] on the main thread.
 */
internal class WebViewManager(
    context: Context,
    private val listener: Listener,
    val backgroundColor: Int? = null,
    domStorageEnabled: Boolean = true,
) {
    interface Listener {
        fun onConsentReceived(consent: String, json: String)
        fun onLayerRequested()
        fun onLinkClicked(url: String): Boolean
        fun onLayerError(message: String)
    }

    private val main = Handler(Looper.getMainLooper())
    private var url: String? = null
    private var loadCompletion: ((Boolean) -> Unit)? = null
    private var mainFrameFailed = false

    @SuppressLint("SetJavaScriptEnabled")
    val webView: WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = domStorageEnabled
        addJavascriptInterface(Bridge(), "cmpToSDK")
        webViewClient = Client()
    }

    /** Loads [url]; [completion] hears once whether the page loaded. */
    fun load(url: String, completion: (Boolean) -> Unit) {
        this.url = url
        loadCompletion = completion
        mainFrameFailed = false
        webView.loadUrl(url)
    }

    /** Loads the last URL again (for RetryManager). */
    fun performRetry(completion: (Boolean) -> Unit) {
        val last = url
        if (last == null) {
            completion(false)
        } else {
            load(last, completion)
        }
    }

    fun pause() = webView.onPause()

    fun resume() = webView.onResume()

    fun destroy() {
        loadCompletion = null
        webView.stopLoading()
        webView.destroy()
    }

    private fun finishLoad(success: Boolean) {
        val completion = loadCompletion ?: return
        loadCompletion = null
        completion(success)
    }

    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            mainFrameFailed = false
        }

        override fun onPageFinished(view: WebView, url: String?) {
            finishLoad(!mainFrameFailed)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                mainFrameFailed = true
                finishLoad(false)
            }
        }

        /** Links that leave the layer's own host go to the app's link callback. */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val target = request.url
            val own = url?.let { Uri.parse(it).host }
            if (target.host != null && target.host == own) return false
            return listener.onLinkClicked(target.toString())
        }
    }

    private inner class Bridge {
        @JavascriptInterface
        fun sendStatus(consent: String?, json: String?) {
            main.post { listener.onConsentReceived(consent.orEmpty(), json ?: "{}") }
        }

        @JavascriptInterface
        fun showConsentLayer() {
            main.post { listener.onLayerRequested() }
        }

        @JavascriptInterface
        fun error(message: String?) {
            main.post { listener.onLayerError(message ?: "consent layer error") }
        }
    }
}
