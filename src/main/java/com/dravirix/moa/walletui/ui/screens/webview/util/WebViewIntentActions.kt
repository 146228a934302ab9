/*
 * Builds intents for the two web view activities with the same three extras: the url, an optional
 * title and the action as its enum name. Because the action travels by name, renaming a
 * WebViewAction constant changes what a reader of the extra receives. The plain variant starts its
 * activity at once, while the basket variant returns the intent for the caller to launch.
 */
package com.dravirix.moa.walletui.ui.screens.webview.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dravirix.moa.walletui.ui.screens.webview.activities.BasketWebViewComposeActivity
import com.dravirix.moa.walletui.ui.screens.webview.activities.WebViewComposeActivity

/** Intents for the web view activities, with the extras their onCreate reads. */
object WebViewIntentActions {

    fun startWebViewActivity(activity: Activity, title: String?, url: String, action: WebViewAction) {
        val intent = Intent(activity, WebViewComposeActivity::class.java).apply {
            putExtra("INTENT_WEB_URL", url)
            // A null title leaves the extra out entirely rather than storing null.
            title?.let { putExtra("INTENT_TITLE", it) }
            putExtra("INTENT_WEBVIEW_ACTION", action.name)
        }
        activity.startActivity(intent)
    }

    fun getBasketWebViewIntent(
        activityContext: Context,
        url: String,
        titleRes: String?,
        webViewAction: WebViewAction,
    ): Intent = Intent(activityContext, BasketWebViewComposeActivity::class.java).apply {
        // Same extra keys as startWebViewActivity; both must match what the activities read.
        putExtra("INTENT_WEB_URL", url)
        titleRes?.let { putExtra("INTENT_TITLE", it) }
        putExtra("INTENT_WEBVIEW_ACTION", webViewAction.name)
    }
}
