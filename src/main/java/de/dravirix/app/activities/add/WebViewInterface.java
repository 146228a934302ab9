/*
 * Callbacks that JavaScriptHelper uses to act on the hosting screen: the WebView for back
 * navigation, handlers for parsed custom events, and order tracking. handleShare and onUpsUpdate
 * do nothing by default, so implementors override them only when they handle those actions.
 */
package de.dravirix.app.activities.add;

import de.dravirix.app.views.CustomWebView;

public interface WebViewInterface
{
    void setJavaScriptCustomEvent(JavaScriptCustomEvent jsce);

    CustomWebView getWebView();

    void closeCustomerDataWebView(JavaScriptCustomEvent customEvent);

    void onBackPressedInvoked();

    void trackOrderConfirmation(int buycount, int price, String orderId);

    void handleLogin(JavaScriptCustomEvent customEvent);

    void handleTicketReturn(JavaScriptCustomEvent customEvent);

    default void handleShare(JavaScriptCustomEvent customEvent) { }

    default void onUpsUpdate() { }

}
