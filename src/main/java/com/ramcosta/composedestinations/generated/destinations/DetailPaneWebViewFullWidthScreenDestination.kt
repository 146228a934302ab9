/*
 * Defines a navigation destination that shows WebViewScreen as a dialog styled by
 * FullWidthDialogStyle and takes a web URL, a title and a WebViewAction. It matches the
 * edge-to-edge destination except for its base route and style. invoke writes the three values as
 * path segments of a Direction, and argsFrom rebuilds WebViewScreenNavArgs from a Bundle or a
 * SavedStateHandle. The names in route, arguments and argsFrom must stay in step, or the values
 * cannot be read back.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.FullWidthDialogStyle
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

object DetailPaneWebViewFullWidthScreenDestination : BaseRoute(), TypedDestinationSpec<WebViewScreenNavArgs> {
    /**
     * The segment order here must match the order in which invoke appends webUrl, title and
     * action.
     */
    override val route: String = "DetailPaneWebViewFullWidthScreen/{webUrl}/{title}/{action}"

    override val baseRoute: String = "DetailPaneWebViewFullWidthScreen"

    override val style: DestinationStyle = FullWidthDialogStyle

    /**
     * Because this is a getter, a new list is built on each access. The action argument uses the
     * generated enum nav type, so it is parsed with the same type that serialized it.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("webUrl"){
            type = stringNavType
        }, navArgument("title"){
            type = stringNavType
        }, navArgument("action"){
            type = webViewActionEnumNavType
        })

    /**
     * Produces a route such as the base route followed by "/" and serialized webUrl, "/" and
     * serialized title, and "/" and serialized action. Each value is serialized by its own nav
     * type.
     */
    operator fun invoke(
        webUrl: String,
        title: String,
        action: WebViewAction,
    ): Direction = Direction(route = "DetailPaneWebViewFullWidthScreen" + "/${stringNavType.serializeValue("webUrl", webUrl)}/${stringNavType.serializeValue("title", title)}/${webViewActionEnumNavType.serializeValue(action)}")

    /**
     * Forwards the fields of the args object, so callers holding WebViewScreenNavArgs get the same
     * route as those passing the values separately.
     */
    override operator fun invoke(navArgs: WebViewScreenNavArgs): Direction = invoke(webUrl =
            navArgs.webUrl, title =
            navArgs.title, action =
            navArgs.action)

    @Composable
    override fun DestinationScope<WebViewScreenNavArgs>.Content() {
        WebViewScreen(destinationsNavigator, navArgs)
    }

    /**
     * A null bundle or a missing key makes safeGet yield null, which the elvis operator turns into
     * a RuntimeException naming the absent argument.
     */
    override fun argsFrom(bundle: Bundle?): WebViewScreenNavArgs {
        return WebViewScreenNavArgs(webUrl =
                    stringNavType.safeGet(bundle, "webUrl") ?: throw
                         RuntimeException("'webUrl' argument is mandatory, but was not present!")
                , title =
                    stringNavType.safeGet(bundle, "title") ?: throw
                         RuntimeException("'title' argument is mandatory, but was not present!")
                , action =
                    webViewActionEnumNavType.safeGet(bundle, "action") ?: throw
                         RuntimeException("'action' argument is mandatory, but was not present!"))
    }

    /**
     * Follows the same rule as the Bundle overload: every argument is mandatory and its absence
     * throws.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): WebViewScreenNavArgs {
        return WebViewScreenNavArgs(webUrl =
                    stringNavType.get(savedStateHandle, "webUrl") ?: throw
                         RuntimeException("'webUrl' argument is mandatory, but was not present!")
                , title =
                    stringNavType.get(savedStateHandle, "title") ?: throw
                         RuntimeException("'title' argument is mandatory, but was not present!")
                , action =
                    webViewActionEnumNavType.get(savedStateHandle, "action") ?: throw
                         RuntimeException("'action' argument is mandatory, but was not present!"))
    }

    override fun toString(): String = "DetailPaneWebViewFullWidthScreenDestination"
}
