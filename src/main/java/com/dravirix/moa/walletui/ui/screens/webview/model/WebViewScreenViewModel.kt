/*
 * Holds a web view screen's UI state in a single StateFlow and turns WebView callbacks into
 * one-shot events on it. The screen attaches its CustomWebView through attachWebView, forwards
 * lifecycle and page callbacks, and observes webViewUiState. Navigation requests are sorted in
 * shouldOverrideUrlLoading into exit, phone, mail or PDF events. Once the UI has handled an event,
 * it must report it through onActionEventConsumed so the event is reset and not delivered again.
 */
package com.dravirix.moa.walletui.ui.screens.webview.model

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.walletui.ui.screens.webview.interfaces.WebViewInterface
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.views.CustomWebView
import com.dravirix.moa.walletui.ui.utils.Log
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

open class WebViewScreenViewModel : ViewModel(), WebViewInterface {

    companion object {
        /**
         * Shared by all instances, and each new view model takes the next value, so the first gets
         * tag suffix 0 and the second suffix 1, which keeps their log lines apart.
         */
        val counter = AtomicInteger(0)
    }

    private val tag = "WebViewScreenViewModel_" + counter.getAndIncrement()

    private val controller = WebViewController()

    private val _webViewUiState = MutableStateFlow(WebViewUiState(url = "", isLoading = false, phoneAppEvent = consumed()))
    val webViewUiState = _webViewUiState as StateFlow<WebViewUiState>

    override fun getWebView(): CustomWebView? = controller.getWebView()

    /**
     * Resets the event for a handled action by copying the state with that event consumed, or
     * hides the error dialog. Returns true for these five actions. Returns false for the rest,
     * such as WEB_PAGE or SHARE, leaving the state unchanged so a subclass can handle them.
     */
    open fun onActionEventConsumed(action: WebActionEvent): Boolean {
        when (action) {
            WebActionEvent.PHONE_APP,
            WebActionEvent.MAIL_TO,
            WebActionEvent.PDF_APP,
            WebActionEvent.CLOSE_PAGE,
            WebActionEvent.ERROR_DIALOG -> {
                _webViewUiState.update { state ->
                    when (action) {
                        WebActionEvent.PHONE_APP -> state.copy(phoneAppEvent = consumed())
                        WebActionEvent.MAIL_TO -> state.copy(mailToEvent = consumed())
                        WebActionEvent.PDF_APP -> state.copy(pdfAppEvent = consumed())
                        WebActionEvent.CLOSE_PAGE -> state.copy(exitActionEvent = consumed())
                        WebActionEvent.ERROR_DIALOG -> state.copy(showErrorDialog = false)
                        else -> state.copy()
                    }
                }
                return true
            }
            else -> return false
        }
    }

    open fun setUrl(url: String) {
        val injected = injectDeeplinkUtmParams(url)
        // Compares after injection, so calling setUrl twice with the same url neither sets
        // isLoading again nor emits a new state.
        if (injected != _webViewUiState.value.url) {
            _webViewUiState.update { it.copy(url = injected, isLoading = true) }
        }
    }

    protected fun injectDeeplinkUtmParams(url: String): String {
        if (url.isEmpty()) return url
        // the holder is optional; a missing Koin definition leaves the url untouched
        val holder: DeeplinkUtmHolder? = try {
            KoinJavaComponent.get(DeeplinkUtmHolder::class.java)
        } catch (_: Throwable) {
            null
        }
        // With no holder, or when injectInto yields null, the url is returned as given.
        return holder?.injectInto(url) ?: url
    }

    override fun dumpWebViewStack() {
    }

    override fun log(msg: String?) {
    }

    override fun back() {
        // Runs on viewModelScope's main dispatcher, where WebView calls belong; with no attached
        // view or no history it does nothing.
        viewModelScope.launch {
            getWebView()?.let { webView ->
                if (webView.canGoBack())
                    webView.goBack()
            }
        }
    }

    override fun onBackPressedInvoked() {
    }

    override fun onWebViewClose(action: WebViewAction) {
        // When confirmation is asked for, a dialog state is set and any pending exit event is
        // kept, leaving the exit to the dialog. Otherwise the existing dialog state stays and the
        // screen is told to exit as dismissed by the user.
        _webViewUiState.update { state ->
            state.copy(
                exitDialogState = if (action.showCloseConfirmation) {
                    // Throws IllegalArgumentException inside the update, so the state stays
                    // unchanged when the description is missing.
                    require(action.exitDescription != null) { "Exit description must not be null when showCloseConfirmation is true" }
                    ExitDialogState(action.exitDescription)
                } else {
                    state.exitDialogState
                },
                exitActionEvent = if (action.showCloseConfirmation) {
                    state.exitActionEvent
                } else {
                    triggered(WebViewExitAction.UserDismissed)
                }
            )
        }
    }

    /**
     * The lifecycle, back and page calls reach the view only through the controller and skip a
     * missing one, so they do nothing until this is called.
     */
    fun attachWebView(webView: CustomWebView) {
        controller.attach(webView)
    }

    fun onResume() {
        getWebView()?.onResume()
    }

    fun onPause() {
        getWebView()?.onPause()
    }

    /**
     * Returning true stops the WebView from loading the url because the app handles it. The checks
     * run in order and the first match wins, so a tel: url ending in .pdf becomes a phone event.
     */
    open fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        // Clears the loading flag for every request, including ones that go on to load, where
        // onPageStarted sets it again.
        _webViewUiState.update { it.copy(isLoading = false) }

        val uri = request?.url ?: return false
        val url = uri.toString()

        // OfferCreation check
        val offerCreationBackUrl = CoreSDK.sdkLifecycleService().getSDKConfiguration()?.offerCreationBackUrl
        // Prefix match, so the back url followed by a query string also ends the screen with a
        // result.
        if (offerCreationBackUrl != null && url.startsWith(offerCreationBackUrl)) {
            _webViewUiState.update {
                it.copy(exitActionEvent = triggered(WebViewExitAction.CompletedWithResult))
            }
            return true
        }

        // check for calls
        if (url.startsWith("tel:")) {
            val mIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            _webViewUiState.update {
                it.copy(phoneAppEvent = triggered(url))
            }
            return true
        }

        // check for mails
        if (url.startsWith("mailto:")) {
            val mailUrl = Regex("mailto:").replaceFirst(url, "").trim { it <= ' ' }
            _webViewUiState.update {
                it.copy(mailToEvent = triggered(mailUrl))
            }
            return true
        }

        // check for pdf
        if (url.endsWith(".pdf") || url.contains(".pdf?")) {
            // Matches a url ending in .pdf or one whose .pdf is followed by a query, such as
            // doc.pdf?x=1.
            _webViewUiState.update {
                it.copy(pdfAppEvent = triggered(url))
            }
            return true
        }

        // Unlike the checks above, this one returns false, so the page still loads while the exit
        // event is raised. The path must match exactly, with no trailing slash.
        if (uri.path == "/app/returnfromcustomercompletion") {
            _webViewUiState.update {
                it.copy(exitActionEvent = triggered(WebViewExitAction.CompletedWithResult))
            }
        }

        return false
    }

    fun showErrorDialog() {
        _webViewUiState.update { it.copy(showErrorDialog = true) }
    }

    fun closeErrorDialog() {
        _webViewUiState.update { it.copy(showErrorDialog = false) }
    }

    open fun onPageStarted(url: String) {
        Log.d(tag, "--> onPageStarted : $url")
        _webViewUiState.update {
            it.copy(isLoading = true)
        }
    }

    open fun onPageFinished(webView: WebView?, url: String) {
        // rewrite links that call window.close() so they go back through the Android bridge instead
        webView?.loadUrl("javascript:    links = document.getElementsByTagName('a');    repl=0;    for (i=0; i<links.length; i++) {      if (links[i].getAttribute('onclick')) {         var linkVal = links[i].getAttribute('onclick');         if (linkVal.indexOf('window.close()') > -1) {            links[i].setAttribute('onclick', null);           links[i].setAttribute('href', 'javascript:window.Android.back()');           repl++;         }     }   };")
        // Cleared right after the script is queued, because loadUrl does not wait for the script
        // to run.
        _webViewUiState.update { it.copy(isLoading = false) }
    }

    /**
     * Only hides the dialog and leaves any exit event as it is.
     */
    fun onDismissExitDialog() {
        _webViewUiState.update {
            it.copy(exitDialogState = null)
        }
    }
}
