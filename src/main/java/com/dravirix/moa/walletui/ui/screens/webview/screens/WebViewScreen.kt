/*
 * Shows a web page under a toolbar and a loading bar, and routes what the page and the user ask
 * for through WebViewScreenViewModel and its WebViewUiState. System back and the toolbar close
 * both call onWebViewClose with the screen's action. The state can then carry an exit dialog,
 * whose confirmation calls onBack directly, or an exit event, which
 * HandleCommonNavigationEventsEffect hands to onExit. The web view is built once in the
 * AndroidView factory: it gets its client, is attached to the model and then loads the url the
 * model stored. Resume and pause are forwarded to the model.
 */
package com.dravirix.moa.walletui.ui.screens.webview.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.screens.dialog.DialogToolBar
import com.dravirix.moa.walletui.ui.screens.webview.model.WebActionEvent
import com.dravirix.moa.walletui.ui.screens.webview.model.WebViewExitAction
import com.dravirix.moa.walletui.ui.screens.webview.model.WebViewScreenViewModel
import com.dravirix.moa.walletui.ui.screens.webview.model.WebViewUiState
import com.dravirix.moa.walletui.ui.screens.webview.screens.dialog.ExitConfirmationDialog
import com.dravirix.moa.walletui.ui.screens.webview.views.CustomWebView
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.openBrowserWithUrl
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

private const val TAG = "WebViewScreen"

/** Destination form: leaving the page pops it. */
@Composable
fun WebViewScreen(navigator: DestinationsNavigator, navArgs: WebViewScreenNavArgs) {
    // Popping the back stack is the whole exit here. Which exit action it was does not matter.
    WebViewScreen(navArgs = navArgs, onBack = { navigator.popBackStack() })
}

/** A page with its title; leaving it (after confirmation, when its action asks for one) calls onBack. */
@Composable
fun WebViewScreen(
    navArgs: WebViewScreenNavArgs,
    onBack: () -> Unit,
    viewModel: WebViewScreenViewModel = koinViewModel(),
) {
    val uiState by viewModel.webViewUiState.collectAsStateWithLifecycle()
    // Nullable: when no activity is found, the handlers below do nothing, through their ?. calls.
    val activity = LocalContext.current.getActivity()

    // Back never pops directly. It takes the same close path as the toolbar button, so both leave
    // the decision to the model.
    BackHandler { viewModel.onWebViewClose(navArgs.action) }
    // Passing onExit replaces the default, which would set a result and finish the hosting
    // activity. Here every exit only calls onBack.
    HandleCommonNavigationEventsEffect(uiState = uiState, viewModel = viewModel, activity = activity, onExit = { onBack() })
    // The dialog stays up while exitDialogState is non-null. Dismissing it leaves the reset to the
    // model.
    uiState.exitDialogState?.let { exitDialogState ->
        ExitConfirmationDialog(
            description = rememberTranslatable(exitDialogState.description),
            onConfirmExit = onBack,
            onDismiss = viewModel::onDismissExitDialog,
        )
    }
    // Keyed on Unit, so it runs on each resume and undoes on each pause or disposal, not on
    // recomposition.
    LifecycleResumeEffect(Unit) {
        viewModel.onResume()
        onPauseOrDispose { viewModel.onPause() }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        DialogToolBar(
            onDismiss = { viewModel.onWebViewClose(navArgs.action) },
            title = navArgs.title,
            showClose = true,
        )
        // Inside the Column, the bar pushes the web view down while loading instead of overlaying
        // it.
        if (uiState.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // The factory runs once for this AndroidView, so later changes to navArgs or uiState.url
        // do not reload the page.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                CustomWebView(context, viewModel, null).apply {
                    webViewClient = WebViewScreenWebViewClient { view, request ->
                        viewModel.shouldOverrideUrlLoading(view, request)
                    }
                    // Attached before the first load starts.
                    viewModel.attachWebView(this)
                    viewModel.setUrl(navArgs.webUrl)
                    Log.d(TAG, "--> load ${navArgs.webUrl}")
                    // Loads the url read back from the model after setUrl, so setUrl must come
                    // first, and whatever the model stored is what loads.
                    loadUrl(viewModel.webViewUiState.value.url)
                }
            },
        )
    }
}

/**
 * Hands tel:, mailto: and pdf links to other apps and carries out the page's exit. By default the
 * exit ends the hosting activity, with RESULT_OK when the page completed its flow.
 */
@Composable
fun HandleCommonNavigationEventsEffect(
    uiState: WebViewUiState,
    viewModel: WebViewScreenViewModel,
    activity: Activity?,
    onExit: (WebViewExitAction) -> Unit = { exitAction ->
        activity?.setResult(if (exitAction == WebViewExitAction.CompletedWithResult) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity?.finish()
    },
) {
    // Each effect runs its action once per triggered event and then calls onConsumed, so the model
    // can reset that event.
    NavigationEventEffect(
        event = uiState.phoneAppEvent,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.PHONE_APP) },
        action = { url -> activity?.startOtherApp(Intent(Intent.ACTION_DIAL, Uri.parse(url))) },
    )
    // The event content is a bare address; the mailto: scheme is added here.
    NavigationEventEffect(
        event = uiState.mailToEvent,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.MAIL_TO) },
        action = { address -> activity?.startOtherApp(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))) },
    )
    NavigationEventEffect(
        event = uiState.pdfAppEvent,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.PDF_APP) },
        action = { url -> activity?.let { openBrowserWithUrl(it, url, false) } },
    )
    // With the default onExit, CompletedWithResult sets RESULT_OK, UserDismissed sets
    // RESULT_CANCELED, and the activity is then finished.
    NavigationEventEffect(
        event = uiState.exitActionEvent,
        onConsumed = { viewModel.onActionEventConsumed(WebActionEvent.CLOSE_PAGE) },
        action = onExit,
    )
}

/**
 * When no installed app handles the intent, the failure is only logged and the page stays open.
 */
private fun Activity.startOtherApp(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.w(TAG, "no app for ${intent.data}", e)
    }
}
