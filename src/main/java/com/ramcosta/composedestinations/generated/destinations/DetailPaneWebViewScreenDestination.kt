/*
 * Opens a web page screen in the default dialog style. The URL, the title and a WebViewAction are
 * all mandatory path segments. invoke serializes them onto baseRoute in template order, with the
 * action going through its own enum nav type. argsFrom reads all three back by name, and Content
 * hands both the navigator and the decoded navArgs to WebViewScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.DefaultDialogStyle
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreen
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.ramcosta.composedestinations.generated.navtype.webViewActionEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * A web page with its title; the action says how the page may be left.
 */
public object DetailPaneWebViewScreenDestination : BaseRoute(), TypedDestinationSpec<WebViewScreenNavArgs> {
    /**
     * Used verbatim as the first route segment, so links to this screen must start with
     * DetailPaneWebViewScreen.
     */
    override val baseRoute: String = "DetailPaneWebViewScreen"

    /**
     * All three values are path segments, so each must be present. The URL fills one segment, so a
     * raw '/' in its serialized form would split it, and the route would then not match.
     */
    override val route: String = "$baseRoute/{webUrl}/{title}/{action}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("webUrl") {
                type = stringNavType
            },
            navArgument("title") {
                type = stringNavType
            },
            navArgument("action") {
                // A custom nav type handles the enum, both for serializing it in invoke and for
                // reading it back in argsFrom.
                type = webViewActionEnumNavType
            },
        )

    override val style: DestinationStyle = DefaultDialogStyle

    @Composable
    override fun DestinationScope<WebViewScreenNavArgs>.Content() {
        // Unlike several other destinations here, this one passes navArgs straight into the
        // screen.
        WebViewScreen(destinationsNavigator, navArgs)
    }

    /**
     * Each of the three keys throws a RuntimeException when absent, so WebViewScreenNavArgs never
     * holds a missing value.
     */
    override fun argsFrom(bundle: Bundle?): WebViewScreenNavArgs = WebViewScreenNavArgs(
            webUrl = stringNavType.safeGet(bundle, "webUrl") ?: throw RuntimeException("'webUrl' argument is mandatory, but was not present!"),
            title = stringNavType.safeGet(bundle, "title") ?: throw RuntimeException("'title' argument is mandatory, but was not present!"),
            action = webViewActionEnumNavType.safeGet(bundle, "action") ?: throw RuntimeException("'action' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): WebViewScreenNavArgs = WebViewScreenNavArgs(
            webUrl = stringNavType.get(savedStateHandle, "webUrl") ?: throw RuntimeException("'webUrl' argument is mandatory, but was not present!"),
            title = stringNavType.get(savedStateHandle, "title") ?: throw RuntimeException("'title' argument is mandatory, but was not present!"),
            action = webViewActionEnumNavType.get(savedStateHandle, "action") ?: throw RuntimeException("'action' argument is mandatory, but was not present!"),
    )

    override fun invoke(navArgs: WebViewScreenNavArgs): Direction = invoke(
        webUrl = navArgs.webUrl,
        title = navArgs.title,
        action = navArgs.action,
    )

    /**
     * The action segment uses the single-argument serializeValue of the enum type, while the
     * string values also pass their argument name.
     */
    public operator fun invoke(
        webUrl: String,
        title: String,
        action: WebViewAction,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("webUrl", webUrl)}" +
            "/${stringNavType.serializeValue("title", title)}" +
            "/${webViewActionEnumNavType.serializeValue(action)}"
    )

    override fun toString(): String = "DetailPaneWebViewScreenDestination"
}
