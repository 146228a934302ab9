/*
 * Builds the explore feed's outer screen frame: a Material 3 scaffold with a transparent top bar
 * holding the shopping cart button, a snackbar host and the caller's content, all placed inside
 * the offline banner wrapper. The connection flag goes both to that wrapper and to the top bar's
 * status bar inset, so the two change together. A screenshot preview at the end renders the
 * wrapper alone.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.dravirix.moa.android.core.ui.composables.insets.animateStatusBarInset
import com.dravirix.moa.android.core.ui.composables.wrappers.OfflineBannerScaffoldWrapper
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppForceEncoreColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.buttons.ShoppingCartButton

/**
 * Callers that need to show snackbars must pass their own SnackbarHostState, because the default
 * one is created and remembered inside this call and is unreachable from outside. The content
 * lambda gets the PaddingValues that Scaffold computes.
 */
@Composable
fun ExploreFeedScaffold(
    state: ExploreFeedCheckoutState,
    onShowBasket: () -> Unit,
    onShowDebugMenu: (() -> Unit)? = null,
    snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
    hasInternetConnection: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Read once from the theme and used as the scaffold container color, which fills the area
    // behind the transparent top bar.
    val background = LocalColors.current.gradient.corporate.zero
    OfflineBannerScaffoldWrapper(hasInternetConnection) {
        // Setting testTagsAsResourceId on this node lets UI automation find test tags in the
        // subtree as resource IDs.
        Scaffold(
            modifier = Modifier.fillMaxWidth().semantics { testTagsAsResourceId = true },
            topBar = {
                TopAppBar(
                    title = {},
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            // A long press on the top bar opens the debug menu, if one is provided
                            .let { if (onShowDebugMenu != null) it.pointerInput(onShowDebugMenu) {
                                // pointerInput is keyed on the callback, so a new callback
                                // restarts detection with the latest lambda; only long presses are
                                // handled, and plain taps pass through unused.
                                detectTapGestures(
                                    onLongPress = { onShowDebugMenu() },
                                )
                            } else it }
                            .padding(vertical = LocalDimens.current.container.padding.xxs),
                    actions = {
                        EDSAppForceEncoreColorScheme {
                            // The cart button gets the checkout state for display and calls
                            // onShowBasket, inside a forced color scheme.
                            ShoppingCartButton(state, onShowBasket)
                        }
                    },
                    windowInsets = WindowInsets(
                        top = animateStatusBarInset(hasInternetConnection),
                    ),
                    colors = TopAppBarColors(
                        Color.Transparent,
                        Color.Transparent,
                        Color.Transparent,
                        Color.Transparent,
                        Color.White,
                        Color.Transparent,
                    ),
                )
            },
            snackbarHost = { SnackbarHost(snackBarHostState) },
            containerColor = background,
            contentColor = Color.Transparent,
            content = content,
        )
    }
}

@ScreenshotTest
@Composable
fun ExploreFeedScaffold_ExploreFeed_Preview() {
    // Renders only the wrapper in its offline state with empty content, so the scaffold is not
    // part of this screenshot.
    OfflineBannerScaffoldWrapper(hasInternetConnection = false) {
    }
}
