/*
 * Shows the basket web page in Compose: onCreate reads the URL, title and action extras, renders
 * BasketWebViewScreen inside the Koin Android context and a theme set by the injected config
 * provider, and finishes the activity when the screen asks to close.
 */
package com.dravirix.moa.walletui.ui.screens.webview.activities

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.screens.webview.screens.BasketWebViewScreen
import com.dravirix.moa.walletui.ui.screens.webview.screens.BasketWebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.Log
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BasketWebViewComposeActivity : ComponentActivity(), KoinComponent {
    private var threePaneScaffoldNavigator: ThreePaneScaffoldNavigator<Any>? = null

    /**
     * Resolved lazily from Koin on first read, which here happens inside setContent when the theme
     * is built.
     */
    val walletUIConfigProvider: WalletUIConfigProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on only from API 30 upward; on API 29 and below the default
        // window layout stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)
        // INTENT_SHOW_URL takes priority over INTENT_WEB_URL; with neither set, the screen gets an
        // empty string.
        val url = intent.getStringExtra("INTENT_SHOW_URL") ?: intent.getStringExtra("INTENT_WEB_URL") ?: ""
        val title = intent.getStringExtra("INTENT_TITLE") ?: ""
        // valueOf needs the exact WebViewAction constant name and throws IllegalArgumentException
        // for any other string; only an absent extra falls back to NONE.
        val action = intent.getStringExtra("INTENT_WEBVIEW_ACTION")?.let {
            WebViewAction.valueOf(it)
        } ?: WebViewAction.NONE
        Log.d(TAG, "--> onCreate, url : $url, title : $title")
        setContent {
            KoinAndroidContext {
                DynamicWalletAppTheme(walletUIConfigProvider.isMOA()) {
                    BasketWebViewScreen(
                        BasketWebViewScreenNavArgs(url, title, action),
                        onCloseScreen = {
                            finish()
                        },
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "BasketWebViewComposeActivity"
    }
}
