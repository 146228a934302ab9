/*
 * Basket-specific callbacks layered on WebViewInterface; JavaScriptHelper forwards page calls to
 * them, and skips every one of them when no basket implementation is given.
 */
package com.dravirix.moa.walletui.ui.screens.webview.interfaces

interface BasketWebViewInterface: WebViewInterface {
    fun setJavaScriptCustomEvent(javaScriptCustomEvent: JavaScriptCustomEvent)

    fun trackOrderConfirmation(rev: Int, orderId: Int, currencyIso: String?)

    /**
     * Receives the page's JSON text as is, unparsed.
     */
    fun TriggerAppEvent(jsonStr: String)

    fun closeCustomerDataWebView(customEvent: JavaScriptCustomEvent?)

    fun handleTicketReturn(customEvent: JavaScriptCustomEvent?)

    fun handleLogin(customEvent: JavaScriptCustomEvent?)

    fun RootChangeNotification(pageType: String)

    fun CheckoutPaymentEvent(jsonStr: String)

    fun showTrackingDialog()

    fun TrackingEvent(jsonStr: String)

    fun onUpsUpdate()

}
