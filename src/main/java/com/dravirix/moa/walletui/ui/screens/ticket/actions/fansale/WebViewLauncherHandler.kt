/*
 * Connects a one-shot URL event to an activity-for-result launch of WebViewComposeActivity.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.webview.activities.WebViewComposeActivity
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.StateEventWithContent

/**
 * Opens the web view for the URL the event carries and reports how the user came back: RESULT_OK
 * goes to [onWebViewReturned], anything else (back, close) to [onWebViewCancelled].
 */
@Composable
fun WebViewLauncherHandler(
    triggerEvent: StateEventWithContent<String>,
    onConsumed: () -> Unit,
    headlineRes: WalletTextRes,
    webViewAction: WebViewAction,
    onWebViewReturned: () -> Unit,
    onWebViewCancelled: () -> Unit,
) {
    // Context for building the explicit Intent.
    val context = LocalContext.current
    // The title is resolved here during composition, because the launch block below cannot call
    // rememberLocalizedTextRes.
    val title = rememberLocalizedTextRes(headlineRes)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) onWebViewReturned() else onWebViewCancelled()
    }
    // EventEffect runs the block when the event is triggered and then calls onConsumed, where the
    // caller resets the event. The activity receives the URL, the title and the action's enum name
    // as string extras under these keys.
    EventEffect(event = triggerEvent, onConsumed = onConsumed) { url ->
        launcher.launch(
            Intent(context, WebViewComposeActivity::class.java)
                .putExtra("INTENT_WEB_URL", url)
                .putExtra("INTENT_TITLE", title)
                .putExtra("INTENT_WEBVIEW_ACTION", webViewAction.name)
        )
    }
}
