/*
 * Declares a navigation destination that shows CancelTicketScreen in the full-width dialog style
 * and otherwise matches the edge-to-edge variant. invoke serializes the two string arguments into
 * a Direction that follows the route pattern. The arguments list tells the navigation graph how to
 * parse them, and the argsFrom overloads rebuild CancelTicketNavArgs from a Bundle or a
 * SavedStateHandle for Content. All of these must use the same keys.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.FullWidthDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DetailPaneCancelTicketFullWidthScreenDestination : BaseRoute(), TypedDestinationSpec<CancelTicketNavArgs> {

    override val baseRoute: String = "DetailPaneCancelTicketFullWidthScreen"

    /**
     * The braced names must stay identical to the keys used in arguments and argsFrom; tdlEventId
     * fills a path segment and initialTicketId a query value.
     */
    override val route: String = "DetailPaneCancelTicketFullWidthScreen/{tdlEventId}?initialTicketId={initialTicketId}"

    override val style: DestinationStyle = FullWidthDialogStyle

    /**
     * Concatenates baseRoute, "/", the serialized tdlEventId, and "?initialTicketId=" with the
     * serialized initialTicketId. The query key is appended even when initialTicketId is null.
     */
    operator fun invoke(tdlEventId: String, initialTicketId: String? = null): Direction {
        return Direction(
            baseRoute + "/" + stringNavType.serializeValue("tdlEventId", tdlEventId) +
                "?initialTicketId=" + stringNavType.serializeValue("initialTicketId", initialTicketId)
        )
    }

    override fun invoke(navArgs: CancelTicketNavArgs): Direction {
        return invoke(
            tdlEventId = navArgs.tdlEventId,
            initialTicketId = navArgs.initialTicketId
        )
    }

    /**
     * Because initialTicketId is nullable with a null default, a route without it still matches;
     * tdlEventId has no default.
     */
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("tdlEventId") {
            type = stringNavType
        },
        navArgument("initialTicketId") {
            type = stringNavType
            nullable = true
            defaultValue = null
        }
    )

    @Composable
    override fun DestinationScope<CancelTicketNavArgs>.Content() {
        CancelTicketScreen(
            navigator = destinationsNavigator,
            navArgs = navArgs
        )
    }

    /**
     * Throws if tdlEventId is absent, while an absent initialTicketId yields null.
     */
    override fun argsFrom(bundle: Bundle?): CancelTicketNavArgs {
        return CancelTicketNavArgs(
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId")
                ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            initialTicketId = stringNavType.safeGet(bundle, "initialTicketId"),
        )
    }

    /**
     * Applies the same key lookups and mandatory check as the Bundle overload, reading from a
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelTicketNavArgs {
        return CancelTicketNavArgs(
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId")
                ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            initialTicketId = stringNavType.get(savedStateHandle, "initialTicketId"),
        )
    }

    override fun toString(): String {
        return "DetailPaneCancelTicketFullWidthScreenDestination"
    }
}
