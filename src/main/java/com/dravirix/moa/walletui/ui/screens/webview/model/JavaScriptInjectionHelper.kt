/*
 * Injects a JavaScript snippet into the page loaded in a WebView through a javascript: URL, so
 * page events reach native methods on window.Android. Every listener registration sits behind a
 * typeof check or a flag, so calling this again on the same page adds no duplicate listeners. The
 * snippet also defines featureIsEnabledInApp, which answers true only for six fixed feature names,
 * and ends by dispatching MOABridgeReady to tell the page the bridge is wired.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

import android.webkit.WebView

object JavaScriptInjectionHelper {
    // Registers the page event listeners that forward to the "Android" JavaScript interface.
    fun addJavaScriptInjection(webView: WebView) {
        // If the page has a trackAdjustIO element, it navigates to that element's src with a
        // trackAdjustIO pair appended after '&', which assumes the src already has a query string;
        // otherwise an AdjustIOEvent listener navigates once to event.href. AppTracking passes
        // revenue, orderid and currencyIso as separate arguments, then calls the page's
        // appTracking and ignores any error; CheckoutPaymentEvent, TriggerAppEvent and
        // TrackingEvent pass event.detail as a JSON string; RootChangeNotification passes
        // detail.screen, or an empty string without detail. Fragments are joined with no
        // separator, so each must end on a closed statement.
        webView.loadUrl("javascript:  if (document.getElementById('trackAdjustIO')) {     var src=document.getElementById('trackAdjustIO').src + '&trackAdjustIO=evetrackio';    window.location.href=src; } else { if (typeof window._adjustIOEventRegistered === 'undefined') { window._adjustIOEventRegistered = true; window.addEventListener('AdjustIOEvent', function(event) { window.location.href = event.href; }, { once: true }); } }; " +
                "if (typeof appTrackingFunc === 'undefined') {var appTrackingFunc = function(event) {    var rev = event.detail.revenue;    var orderId = event.detail.orderid;    var currencyIso = event.detail.currencyIso;    window.Android.AppTracking(rev, orderId, currencyIso);};   window.removeEventListener('AppTracking', appTrackingFunc, true);  window.addEventListener('AppTracking', appTrackingFunc ); try  { appTracking(); } catch(e) {};}" +
                "if (typeof checkoutPaymentEventFunc === 'undefined') {var checkoutPaymentEventFunc = function(event) {    var str = JSON.stringify(event.detail);    window.Android.CheckoutPaymentEvent( str);};   window.removeEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc, true);  window.addEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc );}" +
                "function featureIsEnabledInApp(feature) {         const implementedFeatures = [\"paypal_checkout_available_2\", \"paypal_vault_available_2\",              \"paypal_plus_available_2\", \"klarna_whitelist\", \"sign_on\", \"app_tracking\"];         return implementedFeatures.includes(feature);      }" +
                "if (typeof triggerAppEventFunc === 'undefined') {var triggerAppEventFunc = function(event) {    var str = JSON.stringify(event.detail);    window.Android.TriggerAppEvent( str);};   window.removeEventListener('TriggerAppEvent', triggerAppEventFunc, true);  window.addEventListener('TriggerAppEvent', triggerAppEventFunc, false);}" +
                "if (typeof triggerTrackingEventFunc === 'undefined') {var triggerTrackingEventFunc = function(event) {    var str = JSON.stringify(event.detail);    console.log('--> triggerTrackingEventFunc detail: ' + str);    window.Android.TrackingEvent(str);};   window.removeEventListener('TrackingEvent', triggerTrackingEventFunc, true);  window.addEventListener('TrackingEvent', triggerTrackingEventFunc, false);}" +
                "if (typeof triggerRootChangeNotificationFunc === 'undefined') {var triggerRootChangeNotificationFunc = function(event) {    var screen = (event && event.detail) ? event.detail.screen : '';    console.log('--> triggerRootChangeNotificationFunc payload: ' + screen);    window.Android.RootChangeNotification(String(screen));};  window.removeEventListener('RootChangeNotification', triggerRootChangeNotificationFunc, true);  window.addEventListener('RootChangeNotification', triggerRootChangeNotificationFunc, false);}" +
                "if (typeof moaAndroidMOAUPSUpdate === 'undefined') {  var moaAndroidMOAUPSUpdate = function(event) { window.Android.MOAUPSUpdate(); };  window.addEventListener('MOAUPSUpdate', moaAndroidMOAUPSUpdate, false);} window.dispatchEvent(new CustomEvent('MOABridgeReady'));")
    }
}
