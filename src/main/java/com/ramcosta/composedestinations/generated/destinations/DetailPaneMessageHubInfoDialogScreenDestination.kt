/*
 * Defines a detail-pane dialog destination with DefaultDialogStyle that shows
 * MessageHubInfoDialogScreen. Its three ids and a deep-link flag are query parameters, so each may
 * be left out. invoke defaults them to null and false, the arguments list gives the navigation
 * library the same defaults, and argsFrom reads them back into MessageHubInfoDialogScreenNavArgs.
 * Only isFromDeepLink is checked on read, since it is the one non-nullable field.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.DefaultDialogStyle
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreen
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Message hub news for one message, one event or all events; every argument is an optional query parameter.
 */
public object DetailPaneMessageHubInfoDialogScreenDestination : BaseRoute(), TypedDestinationSpec<MessageHubInfoDialogScreenNavArgs> {
    override val baseRoute: String = "detail_pane/message_hub_info_dialog_screen"

    /**
     * Query parameters, unlike path segments, let a route leave any of them out. For example, a
     * route with only messageId still matches, and the other values fall back to their defaults.
     */
    override val route: String = "$baseRoute?messageId={messageId}&tdlEventId={tdlEventId}&webEventId={webEventId}&isFromDeepLink={isFromDeepLink}"

    /**
     * The keys here must match the query names in route, the keys read in argsFrom and the names
     * written by invoke.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("messageId") {
                type = stringNavType
                // nullable together with a null default lets the id be absent or null without the
                // route failing to resolve.
                nullable = true
                defaultValue = null
            },
            navArgument("tdlEventId") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("webEventId") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("isFromDeepLink") {
                // This flag is not nullable, so a missing query parameter is replaced by the
                // default false instead of null.
                type = booleanNavType
                defaultValue = false
            },
        )

    override val style: DestinationStyle = DefaultDialogStyle

    @Composable
    override fun DestinationScope<MessageHubInfoDialogScreenNavArgs>.Content() {
        // Only the navigator is passed; the screen is not given navArgs in this call.
        MessageHubInfoDialogScreen(navigator = destinationsNavigator)
    }

    /**
     * The three ids pass through as null when absent. Only isFromDeepLink throws, and only when
     * safeGet returns null for it.
     */
    override fun argsFrom(bundle: Bundle?): MessageHubInfoDialogScreenNavArgs = MessageHubInfoDialogScreenNavArgs(
            messageId = stringNavType.safeGet(bundle, "messageId"),
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId"),
            webEventId = stringNavType.safeGet(bundle, "webEventId"),
            isFromDeepLink = booleanNavType.safeGet(bundle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Applies the same rules to a SavedStateHandle: the ids may be null, and a missing flag
     * throws.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): MessageHubInfoDialogScreenNavArgs = MessageHubInfoDialogScreenNavArgs(
            messageId = stringNavType.get(savedStateHandle, "messageId"),
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId"),
            webEventId = stringNavType.get(savedStateHandle, "webEventId"),
            isFromDeepLink = booleanNavType.get(savedStateHandle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Copies all four fields, including nulls, so the route built from existing args lists every
     * query key.
     */
    override fun invoke(navArgs: MessageHubInfoDialogScreenNavArgs): Direction = invoke(
        messageId = navArgs.messageId,
        tdlEventId = navArgs.tdlEventId,
        webEventId = navArgs.webEventId,
        isFromDeepLink = navArgs.isFromDeepLink,
    )

    /**
     * The parameter defaults mirror the arguments list, so invoke() with no arguments requests the
     * dialog with all ids null and isFromDeepLink false. Each value follows its own key, so unlike
     * path segments, the order of these parameters does not decide which argument a value fills.
     */
    public operator fun invoke(
        messageId: String? = null,
        tdlEventId: String? = null,
        webEventId: String? = null,
        isFromDeepLink: Boolean = false,
    ): Direction = Direction(
        route = baseRoute +
            "?messageId=${stringNavType.serializeValue("messageId", messageId)}" +
            "&tdlEventId=${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
            "&webEventId=${stringNavType.serializeValue("webEventId", webEventId)}" +
            "&isFromDeepLink=${booleanNavType.serializeValue(isFromDeepLink)}"
    )

    /**
     * Returns a fixed name, whichever ids the route carries.
     */
    override fun toString(): String = "DetailPaneMessageHubInfoDialogScreenDestination"
}
