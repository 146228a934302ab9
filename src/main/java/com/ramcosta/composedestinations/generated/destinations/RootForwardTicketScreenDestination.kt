/*
 * Defines a singleton navigation destination that shows ForwardTicketScreen in the
 * EdgeToEdgeDialogStyle and carries a ForwardTicketNavArgs value. Callers build a Direction
 * through invoke, which fills two serialized path segments and an isFromDeepLink query value into
 * the route. The navigation library matches that Direction against route and the typed arguments
 * list. On arrival, argsFrom rebuilds ForwardTicketNavArgs from a Bundle or a SavedStateHandle
 * using the same three keys, and Content passes those args and the navigator to the screen. The
 * key strings must stay identical across route, invoke, arguments and both argsFrom overloads.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object RootForwardTicketScreenDestination : BaseRoute(),
    TypedDestinationSpec<ForwardTicketNavArgs> {
    /**
     * Event and ticket ids are required path segments, while isFromDeepLink is an optional query
     * parameter, so it is the only argument with a default.
     */
    override val route: String = "root/forward_ticket_screen/{tdlEventId}/{tdlTicketId}?isFromDeepLink={isFromDeepLink}"

    override val baseRoute: String = "root/forward_ticket_screen"

    override val style: DestinationStyle = EdgeToEdgeDialogStyle

    /**
     * Passes the fields positionally in the operator's parameter order (event id, deep-link flag,
     * ticket id), which differs from the order of the route's placeholders.
     */
    public override fun invoke(navArgs: ForwardTicketNavArgs): Direction = invoke(navArgs.tdlEventId,
        navArgs.isFromDeepLink, navArgs.tdlTicketId)


    /**
     * Example: event id "e1", ticket id "t9" (both serialized unchanged) and the default flag give
     * "root/forward_ticket_screen/e1/t9?isFromDeepLink=false". Because the defaulted flag sits
     * between two required parameters, a caller that omits it must name tdlTicketId.
     */
    public operator fun invoke(
        tdlEventId: String,
        isFromDeepLink: Boolean = false,
        tdlTicketId: String,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue("tdlEventId",
            tdlEventId)}/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}?isFromDeepLink=${booleanNavType.serializeValue(isFromDeepLink)}")

    public override val arguments: List<NamedNavArgument> get() = listOf(navArgument("tdlEventId") {
                type = stringNavType
  }, navArgument("isFromDeepLink") {
                type = booleanNavType
                // Lets the flag resolve to false when a route arrives without the query parameter,
                // so the non-null check in argsFrom does not throw in that case.
                defaultValue = false
  }, navArgument("tdlTicketId") {
                type = stringNavType
  })

    @Composable
    override fun DestinationScope<ForwardTicketNavArgs>.Content() {
        ForwardTicketScreen(navigator = destinationsNavigator,
                navArgs = navArgs)
    }


    /**
     * Throws RuntimeException for the first required key it cannot read, in the order event id,
     * flag, ticket id.
     */
    public override fun argsFrom(bundle: Bundle?): ForwardTicketNavArgs {
        val tdlEventId: String = stringNavType.safeGet(bundle,
                "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")

        val isFromDeepLink: Boolean = booleanNavType.safeGet(bundle,
                "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!")

        val tdlTicketId: String = stringNavType.safeGet(bundle,
                "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        return ForwardTicketNavArgs(
            tdlEventId=tdlEventId,
            isFromDeepLink=isFromDeepLink,
            tdlTicketId=tdlTicketId
        )    }


    /**
     * Applies the same keys and failure rules as the Bundle overload, but reads them from a
     * SavedStateHandle.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): ForwardTicketNavArgs {
        val tdlEventId: String = stringNavType.get(savedStateHandle,
                "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")

        val isFromDeepLink: Boolean = booleanNavType.get(savedStateHandle,
                "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!")

        val tdlTicketId: String = stringNavType.get(savedStateHandle,
                "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        return ForwardTicketNavArgs(
            tdlEventId=tdlEventId,
            isFromDeepLink=isFromDeepLink,
            tdlTicketId=tdlTicketId
        )    }

    public override fun toString(): String = "RootForwardTicketScreenDestination"
}
