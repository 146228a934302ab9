/*
 * Defines a navigation destination that shows ForwardTicketScreen in a full-width dialog style. It
 * is keyed by an event id and a ticket id, plus an optional deep-link flag. The invoke functions
 * turn arguments into a Direction whose path follows the route template, and the arguments list
 * declares the same three keys with their types. The argsFrom functions read those keys back into
 * ForwardTicketNavArgs from either a Bundle or a SavedStateHandle. The key names must stay
 * identical across route, arguments, invoke and argsFrom, because every lookup is by string.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.FullWidthDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DetailPaneForwardTicketFullWidthScreenDestination : BaseRoute(), TypedDestinationSpec<ForwardTicketNavArgs> {

    override val baseRoute: String = "DetailPaneForwardTicketFullWidthScreen"

    /**
     * The two ids are path segments and so are required, while isFromDeepLink is a query
     * parameter, which is why it can carry a default value.
     */
    override val route: String = "DetailPaneForwardTicketFullWidthScreen/{tdlEventId}/{tdlTicketId}?isFromDeepLink={isFromDeepLink}"

    override val style: DestinationStyle = FullWidthDialogStyle

    @Composable
    override fun DestinationScope<ForwardTicketNavArgs>.Content() {
        ForwardTicketScreen(
            destinationsNavigator,
            navArgs
        )
    }

    /**
     * A missing id throws RuntimeException instead of producing args with empty values; the bundle
     * itself may be null, because it is passed straight to safeGet, which takes a nullable Bundle.
     */
    override fun argsFrom(bundle: Bundle?): ForwardTicketNavArgs {
        return ForwardTicketNavArgs(
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            isFromDeepLink = booleanNavType.safeGet(bundle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        )
    }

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
                // Lets a route string that lacks the isFromDeepLink query parameter still resolve
                // the flag to false instead of leaving it absent for argsFrom.
                defaultValue = false
            },
            navArgument("tdlTicketId") { type = stringNavType }
        )

    /**
     * The parameter order differs from the path order: the event id is written first and then the
     * ticket id, to match the route template. For example, invoke("e1", tdlTicketId = "t9") yields
     * baseRoute, then /e1/t9, then ?isFromDeepLink= followed by the serialized false.
     */
    operator fun invoke(tdlEventId: String, isFromDeepLink: Boolean = false, tdlTicketId: String): Direction = Direction(baseRoute +
        "/" +
        stringNavType.serializeValue("tdlEventId", tdlEventId) +
        "/" +
        stringNavType.serializeValue("tdlTicketId", tdlTicketId) +
        "?isFromDeepLink=" +
        booleanNavType.serializeValue(isFromDeepLink)
    )
    override operator fun invoke(navArgs: ForwardTicketNavArgs): Direction = invoke(tdlEventId = navArgs.tdlEventId,
        isFromDeepLink = navArgs.isFromDeepLink,
        tdlTicketId = navArgs.tdlTicketId)

    override fun toString(): String = "DetailPaneForwardTicketFullWidthScreenDestination"
}
