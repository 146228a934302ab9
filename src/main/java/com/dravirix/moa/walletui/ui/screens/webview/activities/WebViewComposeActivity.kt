/*
 * Hosts WebViewScreen in a plain Compose activity: it reads the URL, title and action from the
 * intent, shows the screen in the dynamic theme, and on back reports RESULT_CANCELED to the caller
 * before finishing.
 */
package com.dravirix.moa.walletui.ui.screens.webview.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreen
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.Log

class WebViewComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the basket activity, edge-to-edge is enabled on every API level, before
        // super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing extra yields an empty URL or title.
        val url = intent.getStringExtra("INTENT_WEB_URL").orEmpty()
        val title = intent.getStringExtra("INTENT_TITLE").orEmpty()
        // Only an exact WebViewAction constant name parses; any other string makes valueOf throw.
        val action = intent.getStringExtra("INTENT_WEBVIEW_ACTION")?.let {
            WebViewAction.valueOf(it)
        } ?: WebViewAction.NONE

        Log.d(TAG, "--> onCreate, url : $url, title : $title")

        setContent {
            // The theme is called without the MOA flag that the basket activity passes.
            DynamicWalletAppTheme {
                WebViewScreen(
                    WebViewScreenNavArgs(url,title,action),
                    onBack = {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                )
            }
        }
    }

    companion object {
        private const val TAG = "WebViewComposeActivity"
    }
}
