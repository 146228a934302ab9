/*
 * Builds a WebView with JavaScript, DOM storage, multiple windows and file access enabled, and
 * exposes one JavaScriptHelper to page scripts as Android, plus AppEvent and TrackingEvent when a
 * basket interface is given. A WebChromeClient sends page console errors and warnings to Logcat.
 * Script calls go through evaluateJavascript(String), which runs them on the UI thread of the
 * Activity found by unwrapping the context. onPause and onResume send AppPause and AppResume
 * events to the page. The real pause is delayed 100 ms, and a resume within that window cancels
 * it.
 */
package com.dravirix.moa.walletui.ui.screens.webview.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.dravirix.moa.walletui.ui.screens.webview.interfaces.BasketWebViewInterface
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.JavaScriptEvaluateInterface
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.JavaScriptHelper
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.WebViewInterface

import java.util.concurrent.atomic.AtomicInteger

class CustomWebView : WebView, JavaScriptEvaluateInterface {
    /**
     * Each instance takes the next number from the shared counter, e.g. CustomWebView_0 then
     * CustomWebView_1, so logs from several views can be told apart.
     */
    private val classTag: String = "CustomWebView_" + aInt.getAndIncrement()
    private var mOnScrollChangedCallback: OnScrollChangedCallback? = null
    /**
     * Holds only the delayed pause, which is why onResume can clear everything queued on it.
     */
    private val pauseHandler = Handler(Looper.getMainLooper())

    interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    constructor(context: Context, webViewInterface: WebViewInterface, basketWebViewInterface: BasketWebViewInterface?) : super(context) {
        this.initCustomWebView(
            webViewInterface = webViewInterface,
            basketWebViewInterface = basketWebViewInterface
        )
    }

    fun initCustomWebView(webViewInterface: WebViewInterface, basketWebViewInterface: BasketWebViewInterface?) {
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        // isInEditMode is true in layout previews, where the settings are skipped.
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportMultipleWindows(true)
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
        }

        // Runs on every init call, so calling initCustomWebView again drops the view's back stack.
        clearHistory()
        try {
            val javaScriptHelper = JavaScriptHelper(webViewInterface = webViewInterface, basketWebViewInterface = basketWebViewInterface)
            // One helper object serves every JavaScript name. If adding one throws, the error is
            // logged and construction carries on with whatever names were already added.
            addJavascriptInterface(javaScriptHelper, "Android")
            if (basketWebViewInterface != null) {
                addJavascriptInterface(javaScriptHelper, "AppEvent")
                addJavascriptInterface(javaScriptHelper, "TrackingEvent")
            }
        } catch (ex: Exception) {
            Log.e(classTag, "can't set JavaScriptHelper!", ex)
        }

        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                Log.d(classTag, "--> onProgressChanged, progress : $progress")
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                try {
                    val logText = ("onConsoleMessage  :'" + consoleMessage.message() + "' JavaScript '" +
                            consoleMessage.messageLevel().name + "' -- From line " +
                            consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())

                    if (consoleMessage.messageLevel() != null) {
                        when (consoleMessage.messageLevel()) {
                            ConsoleMessage.MessageLevel.ERROR -> Log.e(classTag, logText)
                            ConsoleMessage.MessageLevel.WARNING -> Log.w(classTag, logText)
                            else -> {}
                        }
                    }
                    // Returning true marks the message handled; levels other than ERROR and
                    // WARNING are dropped without logging.
                    return true
                } catch (e: Exception) {
                    Log.e(classTag, "onConsoleMessage $consoleMessage", e)
                    // If building or logging the text throws, the default WebChromeClient handling
                    // is used instead.
                    return super.onConsoleMessage(consoleMessage)
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // At most one listener gets scroll offsets; setOnScrollChangedCallback replaces it, and
        // passing null stops the callbacks.
        if (mOnScrollChangedCallback != null) mOnScrollChangedCallback!!.onScroll(l, t, oldl, oldt)
    }

    fun setOnScrollChangedCallback(onScrollChangedCallback: OnScrollChangedCallback?) {
        mOnScrollChangedCallback = onScrollChangedCallback
    }

    /**
     * Walks the ContextWrapper chain through baseContext and returns null once it reaches a
     * context that is not a wrapper.
     */
    private fun getActivity(): Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun getWebViewInterface(): WebViewInterface? {
        var context = context
        while (context is ContextWrapper) {
            if (context is WebViewInterface) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * The call inside the lambda is WebView's two-argument overload with an ignored result, so it
     * does not recurse into this method. Without an Activity in the context chain, the script is
     * dropped with a warning.
     */
    override fun evaluateJavascript(javaScript: String) {
        try {
            val activity = getActivity()
            if (activity != null) {
                activity.runOnUiThread { this.evaluateJavascript(javaScript) { value -> } }
            } else {
                Log.w(classTag, "evaluateJavascript: no activity found")
            }
        } catch (ex: Exception) {
            Log.e(classTag, "evaluateJavascript", ex)
        }
    }

    override fun onPause() {
        // The event is queued before the delayed pause, giving the page a chance to handle
        // AppPause while the view is still running.
        evaluateJavascript(JavaScriptHelper.Companion.createJavaScriptEvent("AppPause"))
        pauseHandler.postDelayed({
            try {
                // super@CustomWebView is needed inside the lambda to reach WebView.onPause rather
                // than this override.
                super@CustomWebView.onPause()
            } catch (ex: Exception) {
                Log.e(classTag, "delayed pause", ex)
            }
        }, 100)
    }

    override fun onResume() {
        // Cancels a pause still pending from onPause, so a quick pause and resume never pauses the
        // view after it has resumed.
        pauseHandler.removeCallbacksAndMessages(null)
        super.onResume()
        // resumeTimers acts on JavaScript timers for every WebView in the process, not only this
        // one.
        resumeTimers()
        evaluateJavascript(JavaScriptHelper.Companion.createJavaScriptEvent("AppResume"))
    }

    override fun destroy() {
        try {
            // Clean-up failures are logged, so super.destroy() still runs.
            clearHistory()
            clearCache(true)
            removeAllViews()
        } catch (ex: Exception) {
            Log.e(classTag, "clean up webview", ex)
        }
        super.destroy()
    }

    fun modifyFontSettings(defaultFontSize: Int, fontFamily: String?) {
        settings.defaultFontSize = defaultFontSize
        settings.standardFontFamily = fontFamily
    }

    companion object {
        private val aInt: AtomicInteger = AtomicInteger(0)
    }
}
