/*
 * Describes the dialog-styled route to ForwardTicketScreen under a detail_pane path prefix,
 * carrying the same ForwardTicketNavArgs as the full-width variant. Outgoing navigation goes
 * through invoke, which serializes the event id, ticket id and deep-link flag into a Direction.
 * Incoming navigation is decoded by argsFrom, which looks up the same keys in a Bundle or
 * SavedStateHandle and rebuilds the args, and Content then hands those args, along with the
 * navigator, to the screen. Renaming a key in one place without the others breaks either route
 * matching or argument lookup.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.DefaultDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DetailPaneForwardTicketScreenDestination : BaseRoute(), TypedDestinationSpec<ForwardTicketNavArgs> {

    /**
     * This prefix contains a slash, so the template below has four path segments before the query;
     * invoke relies on appending "/" to this prefix to line up with it.
     */
    override val baseRoute: String = "detail_pane/forward_ticket_screen"

    override val route: String = "detail_pane/forward_ticket_screen/{tdlEventId}/{tdlTicketId}?isFromDeepLink={isFromDeepLink}"

    /**
     * The dialog style and route prefix are what set this destination apart from the full-width
     * one; both render the same screen with the same args.
     */
    override val style: DestinationStyle = DefaultDialogStyle

    @Composable
    override fun DestinationScope<ForwardTicketNavArgs>.Content() {
        ForwardTicketScreen(
            destinationsNavigator,
            navArgs
        )
    }

    override fun argsFrom(bundle: Bundle?): ForwardTicketNavArgs {
        return ForwardTicketNavArgs(
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            isFromDeepLink = booleanNavType.safeGet(bundle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        )
    }

    /**
     * Mirrors the Bundle variant but reads from a SavedStateHandle with get instead of safeGet; a
     * missing id or flag still throws RuntimeException.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ForwardTicketNavArgs {
        return ForwardTicketNavArgs(
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            isFromDeepLink = booleanNavType.get(savedStateHandle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
            tdlTicketId = stringNavType.get(savedStateHandle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlEventId") { type = stringNavType },
            navArgument("isFromDeepLink") {
                type = booleanNavType
                defaultValue = false
            },
            navArgument("tdlTicketId") { type = stringNavType }
        )

    operator fun invoke(tdlEventId: String, isFromDeepLink: Boolean = false, tdlTicketId: String): Direction = Direction(baseRoute +
        "/" +
        stringNavType.serializeValue("tdlEventId", tdlEventId) +
        "/" +
        stringNavType.serializeValue("tdlTicketId", tdlTicketId) +
        "?isFromDeepLink=" +
        booleanNavType.serializeValue(isFromDeepLink)
    )
    /**
     * Forwards each field by name, so the event-then-ticket path order is decided solely by the
     * three-argument invoke.
     */
    override operator fun invoke(navArgs: ForwardTicketNavArgs): Direction = invoke(tdlEventId =
        navArgs.tdlEventId,
        isFromDeepLink =
        navArgs.isFromDeepLink,
        tdlTicketId = navArgs.tdlTicketId)

    override fun toString(): String = "DetailPaneForwardTicketScreenDestination"
}
