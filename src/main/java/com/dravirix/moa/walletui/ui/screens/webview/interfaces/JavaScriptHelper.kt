/*
 * Serves as the object that WebView JavaScript calls into, with each annotated method handing the
 * page's call to one of two interfaces. Only back uses the required webViewInterface. The rest use
 * the nullable basketWebViewInterface and do nothing when it is null. The companion builds a
 * script that dispatches a named window event and ignores any error.
 */
package com.dravirix.moa.walletui.ui.screens.webview.interfaces

import android.webkit.JavascriptInterface

class JavaScriptHelper(
    val webViewInterface: WebViewInterface,
    val basketWebViewInterface: BasketWebViewInterface?
) {

    private val tag = "JavaScriptHelper"

    @JavascriptInterface
    fun log(msg: String?) {
        basketWebViewInterface?.log(msg)

    }

    /**
     * JavaScript calls this as AppTracking, and it reaches the basket side as
     * trackOrderConfirmation.
     */
    @JavascriptInterface
    fun AppTracking(rev: Int, orderId: Int, currencyIso: String?) {
        basketWebViewInterface?.trackOrderConfirmation(rev, orderId, currencyIso)
    }

    @JavascriptInterface
    fun back() {
        webViewInterface.back()
    }

    @JavascriptInterface
    fun TriggerAppEvent(jsonStr: String) {
        basketWebViewInterface?.TriggerAppEvent(jsonStr)

    }

    @JavascriptInterface
    fun RootChangeNotification(pageType: String) {
        basketWebViewInterface?.RootChangeNotification(pageType)
    }

    @JavascriptInterface
    fun CheckoutPaymentEvent(jsonStr: String) {
        basketWebViewInterface?.CheckoutPaymentEvent(jsonStr)
    }

    @JavascriptInterface
    fun showTrackingDialog() {
        basketWebViewInterface?.showTrackingDialog()
    }

    @JavascriptInterface
    fun TrackingEvent(jsonStr: String) {
        basketWebViewInterface?.TrackingEvent(jsonStr)
    }

    @JavascriptInterface
    fun MOAUPSUpdate() {
        basketWebViewInterface?.onUpsUpdate()
    }

    companion object {
        private val TAG: String = JavaScriptHelper::class.java.simpleName

        /**
         * For example, functionName "cartUpdated" yields a script that runs new
         * Event('cartUpdated') and window.dispatchEvent, and any thrown error is caught and
         * dropped.
         */
        fun createJavaScriptEvent(functionName: String): String {
            return "try {" +
                    "    var eventResult = new Event('" + functionName + "');" +
                    "    window.dispatchEvent(eventResult);" +
                    "  } catch(e) {" +
                    " }"
        }
    }
}
