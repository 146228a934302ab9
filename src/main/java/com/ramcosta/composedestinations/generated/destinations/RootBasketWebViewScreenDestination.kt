/*
 * Declares the navigation destination for BasketWebViewScreen, shown with EdgeToEdgeDialogStyle.
 * Its route carries three required path arguments: two strings and a WebViewAction enum. The
 * arguments list, both argsFrom overloads and the string invoke all use the same keys in the same
 * order. Each overload rebuilds BasketWebViewScreenNavArgs and throws if any key is missing.
 * Content passes both the navigator and the parsed navArgs to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.screens.webview.screens.BasketWebViewScreen
import com.dravirix.moa.walletui.ui.screens.webview.screens.BasketWebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.ramcosta.composedestinations.generated.navtype.webViewActionEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object RootBasketWebViewScreenDestination : BaseRoute(),
    TypedDestinationSpec<BasketWebViewScreenNavArgs> {
    /**
     * The base route itself contains a slash, so a full route built by invoke has five
     * slash-separated parts: "root", "basket_web_view_screen", then the three serialized values.
     */
    override val baseRoute: String = "root/basket_web_view_screen"

    /**
     * There is no query part, so none of the three values is optional and none is declared
     * nullable below.
     */
    override val route: String = "$baseRoute/{webUrl}/{title}/{action}"

    override val style: DestinationStyle = EdgeToEdgeDialogStyle

    @Composable
    override fun DestinationScope<BasketWebViewScreenNavArgs>.Content() {
        val scope = this
        val destinationsNavigator = scope.destinationsNavigator
        // The screen receives the typed navArgs from the scope along with the navigator.
        BasketWebViewScreen(
            navigator = destinationsNavigator,
            navArgs = scope.navArgs
        )
    }

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("webUrl") {
                type = stringNavType
            },
                    
            navArgument("title") {
                type = stringNavType
            },
                    
            navArgument("action") {
                // The enum-specific nav type, not stringNavType, handles action, and invoke
                // serializes it with the same type.
                type = webViewActionEnumNavType
            }
        )

    /**
     * The keys are checked in route order: webUrl, then title, then action. The first one that is
     * absent ends the call with a RuntimeException naming that key.
     */
    public override fun argsFrom(bundle: Bundle?): BasketWebViewScreenNavArgs {
            val webUrl_ : String? = stringNavType.safeGet(bundle, "webUrl")
            if (webUrl_ == null) {
                throw RuntimeException("'webUrl' argument is mandatory, but was not present!")
            }
            val title_ : String? = stringNavType.safeGet(bundle, "title")
            if (title_ == null) {
                throw RuntimeException("'title' argument is mandatory, but was not present!")
            }
            val action_ : WebViewAction? = webViewActionEnumNavType.safeGet(bundle, "action")
            if (action_ == null) {
                throw RuntimeException("'action' argument is mandatory, but was not present!")
            }
        return BasketWebViewScreenNavArgs(
            webUrl = webUrl_,
            title = title_,
            action = action_,
        )
    }

    /**
     * This uses the same keys and checks as the Bundle overload, reading through get on the
     * SavedStateHandle. Both overloads need the same edit whenever an argument changes.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): BasketWebViewScreenNavArgs {
            val webUrl_ : String? = stringNavType.get(savedStateHandle, "webUrl")
            if (webUrl_ == null) {
                throw RuntimeException("'webUrl' argument is mandatory, but was not present!")
            }
            val title_ : String? = stringNavType.get(savedStateHandle, "title")
            if (title_ == null) {
                throw RuntimeException("'title' argument is mandatory, but was not present!")
            }
            val action_ : WebViewAction? = webViewActionEnumNavType.get(savedStateHandle, "action")
            if (action_ == null) {
                throw RuntimeException("'action' argument is mandatory, but was not present!")
            }
        return BasketWebViewScreenNavArgs(
            webUrl = webUrl_,
            title = title_,
            action = action_,
        )
    }

    /**
     * stringNavType.serializeValue is given the argument name as well as the value, while the enum
     * type takes only the value. Each result is placed directly between the slashes of the route.
     */
    public operator fun invoke(
        webUrl: String,
        title: String,
        action: WebViewAction,
    ): Direction = Direction(
        route =
            baseRoute + "/" +
                stringNavType.serializeValue("webUrl", webUrl) + "/" +
                stringNavType.serializeValue("title", title) + "/" +
                webViewActionEnumNavType.serializeValue(action)
    )

    /**
     * This forwards the three fields to the string invoke, so all route building lives in one
     * method.
     */
    override operator fun invoke(navArgs: BasketWebViewScreenNavArgs): Direction = this(
                webUrl = navArgs.webUrl,
                title = navArgs.title,
                action = navArgs.action,
    )

    override fun toString(): String = "RootBasketWebViewScreenDestination"
}
