/*
 * Hosts a web page inside a Compose screen that is reachable from two navigation graphs, and turns
 * view-model events into Android navigation, sharing and close actions. Each entry point collects
 * the view model's `uiState` and wires view-model methods as callbacks into
 * `BasketWebViewScreenContent`. That content builds one `CustomWebView` through
 * `rememberCustomWebView`, hands it to the view model with `attachWebView`, and loads URLs from
 * both the saved `urlState` and `uiState.url`. Page-start, page-finish and URL-override callbacks
 * from the web view go back to the view model, which answers by emitting one-shot events.
 * `HandleBasketNavigationEventsEffect` consumes those events.
 */
package com.dravirix.moa.walletui.ui.screens.webview.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.saveable.rememberSaveable
import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.observability.WebViewLoadSpanTracker
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.screens.dialog.WalletAlertDialogView
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.screens.webview.model.BasketWebViewScreenViewModel
import com.dravirix.moa.walletui.ui.screens.webview.model.BasketWebViewUiState
import com.dravirix.moa.walletui.ui.screens.webview.model.WebActionEvent
import com.dravirix.moa.walletui.ui.screens.webview.model.WebViewScreenViewModel
import com.dravirix.moa.walletui.ui.screens.webview.model.WebViewUiState
import com.dravirix.moa.walletui.ui.screens.webview.screens.dialog.ExitConfirmationDialog
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.dravirix.moa.walletui.ui.screens.webview.views.BasicWebViewClient
import com.dravirix.moa.walletui.ui.screens.webview.views.CustomWebView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.openBrowserWithUrl
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent

/**
 * Used as the log tag and as the name passed to `BasicWebViewClient`.
 */
private const val TAG = "BasketWebViewScreen"

@Destination<RootGraph>(
    style = EdgeToEdgeDialogStyle::class
)
/**
 * Entry point in the root graph: closing pops the back stack, and without a navigator the top-bar
 * close does nothing.
 */
@Composable
fun BasketWebViewScreen(
    navigator: DestinationsNavigator? = null,
    navArgs: BasketWebViewScreenNavArgs,
    viewModel: BasketWebViewScreenViewModel = koinViewModel()
) {
    // `collectAsStateWithLifecycle` stops collecting while the lifecycle is below STARTED and
    // resumes afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val webViewUiState: WebViewUiState = uiState.webViewUiState
    // Saved across configuration changes, so a recreated screen starts again from the URL it was
    // opened with. This file only reads it.
    val urlState = rememberSaveable { mutableStateOf(navArgs.webUrl) }
    val activity = LocalContext.current.getActivity()

    HandleCommonNavigationEventsEffect(
        uiState = webViewUiState,
        viewModel = viewModel,
        activity = activity
    )
    HandleBasketNavigationEventsEffect(
        uiState = uiState,
        viewModel = viewModel,
        activity = activity,
        navigator = navigator
    )
    BasketWebViewScreenContent(
        modifier = Modifier.fillMaxSize(),
        urlState = urlState,
        title = navArgs.title,
        viewModelSetUrl = { url ->
            viewModel.setUrl(url)
        },
        uiState = uiState,
        viewModel = viewModel,
        onPageStarted = { url ->
            viewModel.onPageStarted(url)
        },
        onPageFinished = { view, url ->
            viewModel.onPageFinished(view, url)
        },
        shouldOverrideUrlLoading = { view, request ->
            viewModel.shouldOverrideUrlLoading(view, request)
        },
        onCloseScreen = {
            navigator?.popBackStack()
        },
        onCloseButtonClicked = {
            viewModel.onCloseButtonClicked()
        },
        onCloseErrorDialog = {
            viewModel.closeErrorDialog()
        },
        onShowErrorDialog = {
            viewModel.showErrorDialog()
        }
    )
}

/**
 * Start destination of `CloseAppAndNavigationGraph`. It passes no navigator, so a close event from
 * the view model finishes the hosting activity instead of popping a screen.
 */
@Destination<CloseAppAndNavigationGraph>(
    navArgs = BasketWebViewScreenNavArgs::class,
    start = true
)
@Composable
fun BasketWebViewScreen(
    navArgs: BasketWebViewScreenNavArgs,
    onCloseScreen: () -> Unit,
    viewModel: BasketWebViewScreenViewModel = koinViewModel()
){
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val webViewUiState: WebViewUiState = uiState.webViewUiState
    val urlState = rememberSaveable { mutableStateOf(navArgs.webUrl) }
    val activity = LocalContext.current.getActivity()

    // Takes over system back so the view model decides from `navArgs.action` what closing means,
    // instead of the default pop.
    BackHandler {
        viewModel.onWebViewClose(navArgs.action)
    }
    // A non-null exit state shows the confirmation dialog. Confirming leaves through the host's
    // `onCloseScreen`, and dismissing tells the view model to clear the state.
    val exitDialogState = uiState.webViewUiState.exitDialogState
    if (exitDialogState != null) {
        val exitDialogDescription = rememberTranslatable(exitDialogState.description)
        ExitConfirmationDialog(
            exitDialogDescription,
            onConfirmExit = {
                onCloseScreen()
            },
            onDismiss = {
                viewModel.onDismissExitDialog()
            }
        )
    }
    HandleCommonNavigationEventsEffect(
        uiState = webViewUiState,
        viewModel = viewModel,
        activity = activity
    )
    HandleBasketNavigationEventsEffect(
        uiState = uiState,
        viewModel = viewModel,
        activity = activity,
        navigator = null
    )
    BasketWebViewScreenContent(
        modifier = Modifier.fillMaxSize(),
        urlState = urlState,
        title = navArgs.title,
        viewModelSetUrl = { url ->
            viewModel.setUrl(url)
        },
        uiState = uiState,
        viewModel = viewModel,
        onPageStarted = { url ->
            viewModel.onPageStarted(url)
        },
        onPageFinished = { view, url ->
            viewModel.onPageFinished(view, url)
        },
        shouldOverrideUrlLoading = { view, request ->
            viewModel.shouldOverrideUrlLoading(view, request)
        },
        onCloseScreen = {
            if(uiState.showCloseButtonBottomSection) {
                // When the bottom close button is shown, the top-bar close takes the same path as
                // that button. The labelled return then skips `onWebViewClose`.
                viewModel.onCloseButtonClicked()
                return@BasketWebViewScreenContent
            }
            viewModel.onWebViewClose(navArgs.action)
        },
        onCloseButtonClicked = {
            viewModel.onCloseButtonClicked()
        },
        onCloseErrorDialog = {
            viewModel.closeErrorDialog()
        },
        onShowErrorDialog = {
            viewModel.showErrorDialog()
        }
    )
}

/**
 * Turns each one-shot event in `uiState` into its action and reports it consumed to the view model
 * by its `WebActionEvent` kind. When `activity` is null, the page, browser and share actions do
 * nothing.
 */
@Composable
fun HandleBasketNavigationEventsEffect(
    uiState: BasketWebViewUiState,
    viewModel: WebViewScreenViewModel,
    activity: Activity?,
    navigator: DestinationsNavigator?,
) {
    NavigationEventEffect(
        event = uiState.onNavigateWebPage,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.WEB_PAGE) },
        action = { url ->
            activity?.let {
                // Opens the URL in a new web-view activity with no title, using the `WEB_PAGE`
                // action.
                WebViewIntentActions.startWebViewActivity(
                    activity = activity,
                    title = null,
                    url = url,
                    action = WebViewAction.WEB_PAGE
                )
            }
        }
    )
    NavigationEventEffect(
        event = uiState.onNavigateExternalWebPage,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.EXTERNAL_WEB_PAGE) },
        action = { url ->
            activity?.let {
                // Passes the activity's base context with `useBrowserTabs = false`.
                openBrowserWithUrl(it.baseContext, url, useBrowserTabs = false)
            }
        }
    )

    NavigationEventEffect(
        event = uiState.onShareContent,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.SHARE) },
        action = { shareData ->
            activity?.let {
                // Builds a plain-text `ACTION_SEND` intent. The subject is added only when a title
                // exists, while the URL is always sent as the text.
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    if (shareData.title != null) {
                        putExtra(Intent.EXTRA_SUBJECT, shareData.title)
                    }
                    putExtra(Intent.EXTRA_TEXT, shareData.url)
                }
                // Wraps the intent in a chooser whose heading is the share title. That title may
                // be null.
                it.startActivity(Intent.createChooser(shareIntent, shareData.title))
            }
        }
    )
    // Which close behaviour is used depends on whether the caller supplied a navigator. The first
    // entry point may still pass null here, and then it also finishes the activity.
    if (navigator != null) {
        NavigationEventEffect(
            event = uiState.onCloseBasketWebPage,
            onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.CLOSE_PAGE) },
            action = {
                navigator.popBackStack()
            }
        )
    } else {
        // Without a navigator, the close event finishes the whole
        // hosting activity.
        NavigationEventEffect(
            event = uiState.onCloseBasketWebPage,
            onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.CLOSE_PAGE) },
            action = {
                activity?.finish()
            }
        )
    }
}

/**
 * Screen body. It ties the web view to the lifecycle and to the view model, shows the title bar
 * and the optional close button, keeps the loaded URL in step with state, and shows a generic
 * error dialog when the view model's flag is set.
 */
@Composable
private fun BasketWebViewScreenContent(
    modifier: Modifier,
    urlState: MutableState<String>,
    title: String,
    viewModelSetUrl: (String) -> Unit,
    uiState: BasketWebViewUiState,
    viewModel: BasketWebViewScreenViewModel,
    onPageStarted: (String) -> Unit,
    onPageFinished: (WebView?, String) -> Unit,
    shouldOverrideUrlLoading: (WebView?, WebResourceRequest?) -> Boolean,
    onCloseScreen: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    onCloseErrorDialog: () -> Unit,
    onShowErrorDialog: () -> Unit
) {
    // Calls `onResume` on every resume, and `onPause` on every pause and when the content leaves
    // composition.
    LifecycleResumeEffect(Unit) {
        viewModel.onResume()
        onPauseOrDispose {
            viewModel.onPause()
        }
    }
    // Created once per composition, so callbacks and `uiState` passed on later recompositions do
    // not reach the web view's clients.
    val webViewClient: CustomWebView =
        rememberCustomWebView(
            viewModel = viewModel,
            onShowErrorDialog = onShowErrorDialog,
            onPageStarted = onPageStarted,
            onPageFinished = onPageFinished,
            shouldOverrideUrlLoading = shouldOverrideUrlLoading,
            uiState = uiState
        )
    // Keyed on `Unit`, so the view model is given the web view once, after the first composition.
    LaunchedEffect(Unit) {
        viewModel.attachWebView(webViewClient)
    }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopActionBar(title = title, action = {
                onCloseScreen()
            })
        },
        bottomBar = {
            if (uiState.showCloseButtonBottomSection) {
                // The box adds navigation-bar padding so the button stays above the system bar in
                // edge-to-edge layout.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Disables the button after the first tap so `onCloseButtonClicked` fires at
                    // most once. The flag is held inside this box, so it starts over if the bottom
                    // section is removed and shown again.
                    val isClicked = remember { mutableStateOf(false) }
                    WalletPrimaryButton(
                        text = WalletTextRes.button_close.rememberLocalizedTextRes(),
                        onClick = {
                            isClicked.value = true
                            onCloseButtonClicked()
                        },
                        enabled = !isClicked.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalAppSizes.current.default)
                    )
                }
            }
        },
        containerColor = LocalAppColorScheme.current.background,
        contentColor = LocalAppColorScheme.current.typo,
    ) { innerPadding ->
        // Reload the web view whenever the url in the ui state changes
        LaunchedEffect(uiState.url) {
            // `isValidUrl` rejects strings without a recognised scheme prefix, for example a bare
            // host name, so such values are never loaded.
            if (URLUtil.isValidUrl(uiState.url)) {
                // Runs on first composition and again whenever `uiState.url` changes, because the
                // effect is keyed on it.
                webViewClient.loadUrl(uiState.url)
            }
        }
        // The factory returns the remembered instance instead of creating a view, so it is the
        // same web view the view model holds.
        AndroidView(
            factory = { _ -> webViewClient },
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding),
            update = { view ->
                Log.d(TAG, "AndroidView, URL update ${urlState.value}")
                viewModelSetUrl(urlState.value)
                view.loadUrl(urlState.value)
            }
        )
    }
    // The flag is set through `onShowErrorDialog` from the SSL and main-frame error callbacks
    // below, and is cleared by `onCloseErrorDialog`.
    if (uiState.webViewUiState.showErrorDialog) {
        WalletAlertDialogView(
            title = WalletTextRes.alert_info_headline.rememberLocalizedTextRes(),
            text = WalletTextRes.error_unknown.rememberLocalizedTextRes(),
            buttonText = WalletTextRes.button_ok.rememberLocalizedTextRes(),
            onDismissRequest = onCloseErrorDialog,
        )
    }
}

/**
 * Builds the web view with a client that forwards page events and error signals to the given
 * callbacks. It also sets a chrome client that hands out a fresh web view for pop-up windows, and
 * starts the first load.
 */
@Composable
private fun rememberCustomWebView(
    viewModel: BasketWebViewScreenViewModel,
    onShowErrorDialog: () -> Unit,
    onPageStarted: (String) -> Unit,
    onPageFinished: (WebView?, String) -> Unit,
    shouldOverrideUrlLoading: (WebView?, WebResourceRequest?) -> Boolean,
    uiState: BasketWebViewUiState,
    context: Context = LocalContext.current
) = remember {
    // The view model is passed for two constructor parameters.
    CustomWebView(context, viewModel, viewModel).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Each override calls its callback first and then the `BasicWebViewClient` behaviour, so
        // the view model sees an event before the base client handles it.
        webViewClient = object : BasicWebViewClient(TAG) {
            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                // Reports the start of a page load to the `onPageStarted` callback before the base
                // client handles it.
                onPageStarted(url)
                super.onPageStarted(view, url, favicon)
            }

            // Reports the finished page and its web view to the `onPageFinished` callback before
            // the base client handles it.
            override fun onPageFinished(view: WebView, url: String) {
                onPageFinished(view, url)
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // When the callback returns true, loading stops there and the web view does not
                // open the URL. Otherwise the base client decides.
                val shouldOverride = shouldOverrideUrlLoading(view, request)
                if (shouldOverride) return true
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any SSL error raises the error dialog, and handling of the `SslErrorHandler` is
                // left to the base client.
                onShowErrorDialog()
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only failures of the top-level document show the dialog. Failed sub-resources
                // such as images or scripts are passed on silently.
                if (request.isForMainFrame) {
                    onShowErrorDialog()
                }
                super.onReceivedError(view, request, error)
            }
        }.apply {
            // For Observability tracer
            spanTracker = KoinJavaComponent.get(WebViewLoadSpanTracker::class.java)
        }
        // Without `onCreateWindow`, pages opening a new window would get no window.
        webChromeClient = object : WebChromeClient() {

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {

                // The new window gets its own web view with JavaScript on. It is not added to any
                // layout here.
                val tempWebView = WebView(context)
                tempWebView.settings.javaScriptEnabled = true
                // The pop-up's navigations go through the same `shouldOverrideUrlLoading`
                // callback, so the view model also routes URLs opened in new windows.
                tempWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean = shouldOverrideUrlLoading(view, request)
                }

                // Hands the new web view back to the requesting page through the message's
                // transport. Sending the message completes window creation.
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = tempWebView
                resultMsg.sendToTarget()

                // Returning true tells WebView that a window was created.
                return true
            }

        }
        // Captured from the first composition only. Later URL changes are loaded by the effect in
        // `BasketWebViewScreenContent`.
        if (URLUtil.isValidUrl(uiState.url)) {
            loadUrl(uiState.url)
        }
    }
}

/**
 * Preview with the bottom close button hidden, using a view model built on no-op tracking and
 * live-event services.
 */
@PreviewLightDark
@Composable
private fun BasketWebViewScreenPreview() {
    // `remember` keeps one stub view model across preview recompositions.
    val model =  remember {
        object : BasketWebViewScreenViewModel(
            object : TrackingService {
                override fun logScreen(screenName: String, params: Map<String, Any?>?) {}
                override fun logEvent(eventName: String, params: Map<String, Any?>?, dispatchMode: TrackingEventDispatchMode) {}
                override fun setUserProperty(name: String, value: String) {}
            },
            object : LiveEventLoadService {
                // Both loaders return `Success(Unit)` at once, so the preview never waits on data.
                override suspend fun loadAllLiveEventData(): ServiceResult<Unit> = ServiceResult.Success(Unit)
                override suspend fun loadSingleLiveEventData(tdlEventId: String): ServiceResult<Unit> = ServiceResult.Success(Unit)
            }
        ) {
            // Preview only

        }
    }
    // Only `showCloseButtonBottomSection` differs from the bottom-sheet preview.
    val uiState = BasketWebViewUiState(
        url = "https:www.google.de",
        showCloseButtonBottomSection = false
    )
    DynamicWalletAppTheme {
        val modifier = Modifier.fillMaxSize()
        val urlState = rememberSaveable { mutableStateOf("https://www.google.de") }
        // Its `shouldOverrideUrlLoading` returns true, so every navigation inside the preview is
        // blocked.
        BasketWebViewScreenContent(
            modifier = modifier,
            urlState = urlState,
            title = "Test Title",
            viewModelSetUrl = { },
            uiState = uiState,
            viewModel = model,
            onPageStarted = { },
            onPageFinished = { _, _ -> },
            shouldOverrideUrlLoading = { _, _ -> true },
            onCloseScreen = { },
            onCloseButtonClicked = {},
            onCloseErrorDialog = {},
            onShowErrorDialog = {}
        )

    }
}

/**
 * Same setup as the other preview, but with the bottom close button shown.
 */
@PreviewLightDark
@Composable
private fun BasketWebViewScreenBottomSheetPreview() {
    val model =  remember {
        object : BasketWebViewScreenViewModel(
            object : TrackingService {
                override fun logScreen(screenName: String, params: Map<String, Any?>?) {}
                override fun logEvent(eventName: String, params: Map<String, Any?>?, dispatchMode: TrackingEventDispatchMode) {}
                override fun setUserProperty(name: String, value: String) {}
            },
            object : LiveEventLoadService {
                override suspend fun loadAllLiveEventData(): ServiceResult<Unit> = ServiceResult.Success(Unit)
                override suspend fun loadSingleLiveEventData(tdlEventId: String): ServiceResult<Unit> =ServiceResult.Success(Unit)
            }
        ) {
            // Preview only

        }
    }
    // Setting `showCloseButtonBottomSection` to true makes the Scaffold render the close button in
    // its bottom bar.
    val uiState = BasketWebViewUiState(
        url = "https:www.google.de",
        showCloseButtonBottomSection = true
    )
    DynamicWalletAppTheme {
        val modifier = Modifier.fillMaxSize()
        val urlState = rememberSaveable { mutableStateOf("https://www.google.de") }
        // Callbacks are no-ops, so tapping close only disables the button.
        BasketWebViewScreenContent(
            modifier = modifier,
            urlState = urlState,
            title = "Test Title",
            viewModelSetUrl = { },
            uiState = uiState,
            viewModel = model,
            onPageStarted = { },
            onPageFinished = { _, _ -> },
            shouldOverrideUrlLoading = { _, _ -> true },
            onCloseScreen = { },
            onCloseButtonClicked = {},
            onCloseErrorDialog = {},
            onShowErrorDialog = {}
        )

    }
}
