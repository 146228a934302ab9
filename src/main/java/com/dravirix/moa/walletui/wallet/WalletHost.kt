/*
 * Wraps the wallet's navigation in shared UI context: WalletHost publishes connectivity and, when
 * an activity is reachable, the window size class as composition locals, paints a background from
 * the current colour scheme, and passes the visit callback, modifier and navigation lambda on to
 * NavigationSetup. The two previews wrap it in DynamicWalletAppTheme before the Surface reads
 * LocalAppColorScheme.
 */
package com.dravirix.moa.walletui.wallet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.core.api.analytics.TrackingScreenKey
import com.dravirix.moa.walletui.LocalHasInternetConnection
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.ui.navigation.NavigationSetup
import com.dravirix.moa.walletui.ui.navigation.WalletNavControllers
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.LocalWindowSize
import com.dravirix.moa.walletui.ui.utils.rememberWindowSizeClass

@Composable
@Suppress("FunctionName")
fun WalletHost(
    onScreenVisit: (TrackingScreenKey) -> Unit,
    modifier: Modifier = Modifier,
    navigationHandling: @Composable (WalletNavControllers) -> Unit,
    hasInternetConnection: Boolean = true,
) {
    // Descendants read connectivity from LocalHasInternetConnection; the default true renders the
    // online state, as the previews do. The window size class is read by dialogs (WebViewDialog);
    // it is known only inside an activity.
    val windowSize = LocalContext.current.getActivity()?.rememberWindowSizeClass()
    // The spread list is empty when no activity is found, so only connectivity is provided and
    // LocalWindowSize keeps any outer value; inside an activity both locals are provided.
    CompositionLocalProvider(
        LocalHasInternetConnection provides hasInternetConnection,
        *listOfNotNull(windowSize?.let { LocalWindowSize provides it }).toTypedArray(),
    ) {
        // Inside the provider, so everything under the Surface already sees both locals.
        Surface(color = LocalAppColorScheme.current.background) {
            // The caller's modifier sizes the navigation content, not the Surface.
            NavigationSetup(onScreenVisit = onScreenVisit, modifier = modifier, navigationHandling = navigationHandling)
        }
    }
}

@Preview
@Composable
@Suppress("FunctionName")
private fun Preview_WalletHost_P24() {
    // Default theme arguments with no-op callbacks, leaving hasInternetConnection at true.
    DynamicWalletAppTheme {
        WalletHost(
            onScreenVisit = {},
            modifier = Modifier.fillMaxSize(),
            navigationHandling = {}
        )
    }
}

@Preview
@Composable
@Suppress("FunctionName")
private fun Preview_WalletHost_MOA() {
    // Same host in the MOA theme, beside the P24 variant.
    DynamicWalletAppTheme(isMOA = true) {
        // Arguments match the P24 preview, so only the theme differs.
        WalletHost(
            onScreenVisit = {},
            modifier = Modifier.fillMaxSize(),
            navigationHandling = {}
        )
    }
}
