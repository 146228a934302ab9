/*
 * Backs a basket/checkout WebView screen: it keeps its own state flow and merges it with the
 * inherited webViewUiState into uiState, which the UI observes. Page navigations pass through
 * shouldOverrideUrlLoading, which turns matching URLs into one-shot navigation or share events,
 * and the UI must report each handled event through onActionEventConsumed so it stops firing. The
 * page's JavaScript calls TriggerAppEvent, TrackingEvent, RootChangeNotification and onUpsUpdate
 * with JSON or plain strings. These calls fill the URL pattern lists, forward analytics, confirm
 * payment or schedule a profile sync. URL patterns only affect routing after the page has sent
 * them, so an earlier navigation to the same URL is not redirected.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.BasketWebViewInterface
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.JavaScriptCustomEvent
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.JavaScriptWebTrackingEvent
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.WebViewInterface
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.stateInLifecycleAware
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

open class BasketWebViewScreenViewModel(
    private val trackingService: TrackingService,
    private val liveEventLoadService: LiveEventLoadService
) : WebViewScreenViewModel(), BasketWebViewInterface, WebViewInterface {

    companion object {
        /**
         * Shared by every instance, so each view model gets its own log tag: the first one created
         * logs as "_0", the next as "_1", and so on.
         */
        val counter = AtomicInteger(0)
    }

    private val tag = "BasketWebViewScreenViewModel_${counter.getAndIncrement()}"


    /**
     * Set the first time the revenue tracking URL is intercepted and never reset; it is only read
     * in a log message.
     */
    private var isRevenueTracked: Boolean = false
    /**
     * These three lists are only appended to, never cleared or deduplicated, so sending a pattern
     * twice stores it twice. Routing checks them in order: popup, then external browser, then
     * in-app browser.
     */
    private val openAsPopupList = ArrayList<String>()
    private val openInBrowserList = ArrayList<String>()
    private val openInAppBrowserList = ArrayList<String>()

    /**
     * Makes onPaymentConfirmed act once per instance, even if the confirmation page is reported
     * several times.
     */
    private var paymentNotificationReceived: Boolean = false
    /**
     * Holds the pending delayed sync so the next onUpsUpdate call can cancel it.
     */
    private var upsSyncJob: Job? = null

    private val _uiState = MutableStateFlow(BasketWebViewUiState())
    /**
     * A change in either source emits a copy of the local state with webViewUiState replaced,
     * computed on Dispatchers.Default. A default BasketWebViewUiState is the starting value.
     */
    val uiState: StateFlow<BasketWebViewUiState> =
        combine(_uiState.asStateFlow(), webViewUiState) { state, webViewState ->
            state.copy(webViewUiState = webViewState)
        }
            .flowOn(Dispatchers.Default)
            .stateInLifecycleAware(viewModelScope, BasketWebViewUiState())

    /**
     * UTM parameters are added first, so the comparison uses the final URL. Setting the same URL
     * again leaves the loading flag and the close button unchanged.
     */
    override fun setUrl(url: String) {
        val urlWithUtmParams = injectDeeplinkUtmParams(url)
        if (urlWithUtmParams != _uiState.value.url) {
            _uiState.update { current ->
                current.copy(
                    url = urlWithUtmParams,
                    isLoading = true,
                    showCloseButtonBottomSection = false,
                )
            }
        }
    }

    /**
     * The base class gets the first chance to consume the event. This class only resets its own
     * three events when the base returns false. Resetting to consumed stops the UI from handling
     * the same event again after recomposition.
     */
    override fun onActionEventConsumed(action: WebActionEvent): Boolean =
        if (super.onActionEventConsumed(action)) {
            true
        } else {
            when (action) {
                WebActionEvent.WEB_PAGE -> {
                    _uiState.update { it.copy(onNavigateWebPage = consumed()) }
                    true
                }

                WebActionEvent.EXTERNAL_WEB_PAGE -> {
                    _uiState.update { it.copy(onNavigateExternalWebPage = consumed()) }
                    true
                }

                WebActionEvent.SHARE -> {
                    _uiState.update { it.copy(onShareContent = consumed()) }
                    true
                }

                else -> {
                    Log.w(tag, "--> onActionEventConsumed unhandled action $action")
                    false
                }
            }
        }

    /**
     * Returning true stops the WebView from loading the URL itself. The first matching branch
     * wins: a URL containing both "ctsaffiliate=" and a stored popup pattern opens externally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (super.shouldOverrideUrlLoading(view, request)) return true
        // Reset loading state and hide the close button on every navigation
        _uiState.update { it.copy(isLoading = false, showCloseButtonBottomSection = false) }

        val uri = request?.url?.toString() ?: return false
        // Only a match after the first character counts, so a URL that starts with the marker
        // falls through to the next checks. Clearing history makes back() close the screen instead
        // of returning to the checkout pages.
        if (uri.indexOf("evetrackio") > 0) {
            Log.w(tag, " revenue tracking not implmented yet ${isRevenueTracked}")
            if (!isRevenueTracked) {
                isRevenueTracked = true
            }
            showCloseButtonBottomSection()
            view?.clearHistory()
            return true
        } else if (uri.contains("ctsaffiliate=")) {
            showExternalWebPage(uri)
            return true
        } else if (uri.contains("doc=popup") || uri.contains("lipa=popup")) {
            showWebPage(uri)
            return true
        } else if (uri.endsWith("error.html")) {
            showWebPage(uri)
            return true
        } else if (uri.contains("fun=express_ticket") || uri.contains("lipa=pdf")) {
            Uri.parse(uri).getQueryParameter("ordernummer")
            Log.w(tag, "@@ fun=express_ticket or lipa=pdf,  Not Implemented Yet")
            return true
        } else if (isUrlInPopUpList(uri)) {
            showWebPage(uri)
            return true
        } else if (isOpenInBrowser(uri)) {
            // open in external browser
            showExternalWebPage(uri)
            return true
        } else if (isOpenInAppBrowser(uri)) {
            // open in the in-app WebView
            showWebPage(uri)
            return true
        } else if (uri.endsWith(".pkpass")) {
            // .pkpass (Wallet iOS) urls are not intercepted
            Log.w(tag, "open pkpass (iOS wallet)")
            return false
        } else if (uri.contains("eticket/api/google")) {
            Log.w(tag, "open E-Ticket $uri")
            showExternalWebPage(uri)
            return true
        }
        // Any URL matching no rule loads in place in the current WebView.
        return false
    }

    /**
     * The event carries the URL and stays triggered until the UI consumes WEB_PAGE.
     */
    private fun showWebPage(url: String) {
        _uiState.update { it.copy(onNavigateWebPage = triggered(url)) }
    }

    private fun showExternalWebPage(url: String) {
        _uiState.update { it.copy(onNavigateExternalWebPage = triggered(url)) }
    }

    private fun showCloseButtonBottomSection() {
        _uiState.update { it.copy(showCloseButtonBottomSection = true) }
    }

    override fun trackOrderConfirmation(rev: Int, orderId: Int, currencyIso: String?) {
        Log.d(tag, "--> trackOrderConfirmation : Not yet implemented : rev : $rev, orderId : $orderId,, currencyIso $currencyIso")
    }

    override fun CheckoutPaymentEvent(jsonStr: String) {
    }

    /**
     * Actions other than the three listed are ignored. Each pattern is later matched as a
     * substring of the navigated URL.
     */
    override fun setJavaScriptCustomEvent(javaScriptCustomEvent: JavaScriptCustomEvent) {
        Log.d(tag, "--> setJavaScriptCustomEvent : $javaScriptCustomEvent")
        when {
            "openAsPopup" == javaScriptCustomEvent.action -> openAsPopupList.addAll(javaScriptCustomEvent.patternList)
            "openInBrowser" == javaScriptCustomEvent.action -> openInBrowserList.addAll(javaScriptCustomEvent.patternList)
            "openInAppBrowser" == javaScriptCustomEvent.action -> openInAppBrowserList.addAll(javaScriptCustomEvent.patternList)
        }
    }

    override fun closeCustomerDataWebView(customEvent: JavaScriptCustomEvent?) {
        // implement/check if required
        Log.d(tag, "--> closeCustomerDataWebView : Not yet implemented : $customEvent")
    }

    override fun handleLogin(customEvent: JavaScriptCustomEvent?) {
        Log.d(tag, "--> handleLogin Not yet implemented : $customEvent")
    }

    // Triggers the share event for the url of the given event
    private fun handleShare(customEvent: JavaScriptCustomEvent) {
        val url = customEvent.url
        if (url.isNullOrEmpty()) {
            Log.w(tag, "TriggerAppEvent share: url is empty")
            return
        }
        // The title is passed through as received, so it may be null. Only the URL must be
        // non-empty.
        _uiState.update { it.copy(onShareContent = triggered(ShareData(customEvent.title, url))) }
    }

    override fun handleTicketReturn(customEvent: JavaScriptCustomEvent?) {
        // implement/check if required
        Log.d(tag, "--> handleTicketReturn : Not yet implemented: $customEvent")
    }

    /**
     * If the WebView has history, this goes back one page. If it has none, or there is no WebView,
     * the screen is closed.
     */
    override fun back() {
        viewModelScope.launch {
            getWebView()?.apply {
                if (canGoBack()) {
                    goBack()
                } else {
                    _uiState.update { it.copy(onCloseBasketWebPage = triggered) }
                }
            } ?: run {
                _uiState.update { it.copy(onCloseBasketWebPage = triggered) }
            }
        }
    }

    /**
     * An action not listed here is silently ignored. Malformed JSON or a failure inside a handler
     * is logged and swallowed, so the call never throws back into the page.
     */
    override fun TriggerAppEvent(jsonStr: String) {
        try {
            val customEvent = Json.decodeFromString<JavaScriptCustomEvent>(jsonStr)
            when {
                customEvent.action == "openAsPopup" || customEvent.action == "openInBrowser" || customEvent.action == "openInAppBrowser" -> {
                    setJavaScriptCustomEvent(customEvent)
                }

                "pppPrepare" == customEvent.action -> Log.w(tag, "TriggerAppEvent $customEvent not supported !!")

                customEvent.action == "userDataChanged" || customEvent.action == "finishAction" -> closeCustomerDataWebView(customEvent)

                "signOn" == customEvent.action -> handleLogin(customEvent)

                "ticketReturnRequestCreated" == customEvent.action -> handleTicketReturn(customEvent)
                "share" == customEvent.action -> handleShare(customEvent)
            }
        } catch (e: Exception) {
            // play it safe, ignore errors so we do not crash!
            Log.e(tag, "parse '$jsonStr'", e)
        }
    }

    /**
     * Only the order confirmation page type triggers anything. Every other page type is logged.
     */
    override fun RootChangeNotification(pageType: String) {
        if (pageType == BasketPaymentStep.ORDER_CONFIRMATION.pageType) {
            onPaymentConfirmed()
        } else {
            Log.i(tag, "Unhandled RootChangeNotification event + '$pageType'")
        }
    }

    fun onCloseButtonClicked() {
        _uiState.update { it.copy(onCloseBasketWebPage = triggered) }
    }

    //region liveEvent.init
    private fun onPaymentConfirmed() {
        // GlobalScope is not cancelled with the view model, so the load keeps running if the
        // screen closes right after confirmation.
        if (!paymentNotificationReceived) {
            // Load all live event data
            GlobalScope.launch {
                liveEventLoadService.loadAllLiveEventData()
            }
            showCloseButtonBottomSection()
            paymentNotificationReceived = true
        }
    }
    //endregion liveEvent.init

    override fun showTrackingDialog() {
        Log.w(tag, "--> showTrackingDialog not implemented yet")
    }

    // Debounced profile sync after web UPS updates.
    override fun onUpsUpdate() {
        // Debounce: calls at 0 ms and 1000 ms cancel the first job, so a single sync runs at 2500
        // ms. Sync failures are reported to the logger and not rethrown.
        upsSyncJob?.cancel()
        upsSyncJob = viewModelScope.launch {
            delay(1500)
            try {
                ProfileSDK.triggerProfileSync()
            } catch (e: Exception) {
                CoreSDK.grafanaLogger().logException(e, mapOf("source" to "onUpsUpdate"))
            }
        }
    }

    /**
     * A missing value is sent to setUserProperty as an empty string. Unknown commands and parse
     * errors are logged only.
     */
    override fun TrackingEvent(jsonStr: String) {
        try {
            val event = Json.decodeFromString<JavaScriptWebTrackingEvent>(jsonStr)
            when (event.command) {
                "setUserProperty" -> setUserProperty(event.name, event.value.orEmpty())
                "logScreen" -> logScreen(event.name, event.params)
                "logEvent" -> logEvent(event.name, event.params)
                else -> Log.e(tag, "TrackingEvent : Unknown command: ${event.command}")
            }
        } catch (e: Exception) {
            // play it safe, ignore errors so we do not crash!
            Log.e(tag, "parse '$jsonStr'", e)
        }
    }

    override fun onPageStarted(url: String) {
        Log.d(tag, "--> onPageStarted : $url")
        _uiState.update { it.copy(isLoading = true) }
    }

    /**
     * JavaScript is injected again after every page load, before loading is cleared and the base
     * class runs its own handling.
     */
    override fun onPageFinished(webView: WebView?, url: String) {
        webView?.apply {
            JavaScriptInjectionHelper.addJavaScriptInjection(this)
        }
        _uiState.update { it.copy(isLoading = false) }
        super.onPageFinished(webView, url)
    }

    /**
     * The string check comes first, so a quoted "true" stays the String "true", while an unquoted
     * true becomes a Boolean. Then 42 becomes a Long, 4.5 a Double, and JSON null becomes null.
     */
    fun JsonPrimitive.toPrimitiveValue(): Any? =
        when {
            isString -> content
            booleanOrNull != null -> booleanOrNull
            longOrNull != null -> longOrNull
            doubleOrNull != null -> doubleOrNull
            else -> null
        }

    private fun logEvent(name: String, params: Map<String, JsonElement>?) {
        trackingService.logEvent(name, filteredTrackingParams(params))
    }

    private fun logScreen(name: String, params: Map<String, JsonElement>?) {
        trackingService.logScreen(name, filteredTrackingParams(params))
    }

    /**
     * Objects, arrays and null values are dropped. For example, {"a":"x","b":3,"c":{}} gives a="x"
     * and b=3L. A null map gives null, not an empty map.
     */
    private fun filteredTrackingParams(params: Map<String, JsonElement>?): HashMap<String, Any>? =
        params?.mapNotNull { (key, value) ->
            (value as? JsonPrimitive)?.toPrimitiveValue()?.let { key to it }
        }?.toMap(hashMapOf())

    private fun setUserProperty(name: String, value: String) {
        trackingService.setUserProperty(name, value)
    }

    private fun isUrlInPopUpList(url: String): Boolean {
        // A match means the URL contains a stored pattern as a substring. An empty list
        // never matches.
        for (socialUrl in openAsPopupList) if (url.contains(socialUrl)) return true
        return false
    }

    private fun isOpenInBrowser(url: String): Boolean {
        // This list and the in-app list below use the same substring match as the popup list.
        for (item in openInBrowserList) if (url.contains(item)) return true
        return false
    }

    private fun isOpenInAppBrowser(url: String): Boolean {
        for (item in openInAppBrowserList) if (url.contains(item)) return true
        return false
    }
}
