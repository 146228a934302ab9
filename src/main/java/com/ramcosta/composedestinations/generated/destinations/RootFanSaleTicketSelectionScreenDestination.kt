/*
 * Registers the fan sale ticket selection screen as a destination shown with a modal slide. It
 * takes two required path segments, the event id and a FanSaleRouting value, plus an optional,
 * nullable initialTicketId query parameter. The invoke overloads serialize these into a concrete
 * route. The argsFrom overloads parse them back into FanSaleNavArgs, and Content hands those to
 * the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleTicketSelectionScreen
import com.ramcosta.composedestinations.generated.navtype.fanSaleRoutingEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object RootFanSaleTicketSelectionScreenDestination : BaseRoute(), TypedDestinationSpec<FanSaleNavArgs> {

    override val baseRoute = "root/fan_sale_ticket_selection_screen"
    /**
     * Path segments must be filled on every navigation, while the query part may be omitted.
     * Segment order here must match the order invoke writes them, although arguments are matched
     * by name, not list position.
     */
    override val route = "$baseRoute/{tdlEventId}/{routing}?initialTicketId={initialTicketId}"

    override val arguments: List<NamedNavArgument> = listOf(
		navArgument("tdlEventId") {
			// With no default declared, this value can only come from its path segment.
			type = stringNavType
		},
		navArgument("initialTicketId") {
			type = stringNavType
			// Being nullable with a null default is why both argsFrom overloads pass
			// initialTicketId through without a null check.
			nullable = true
			defaultValue = null
		},
		navArgument("routing") {
			// A custom enum nav type converts routing to and from its text form in the route.
			type = fanSaleRoutingEnumNavType
		},
    )

    override val style: DestinationStyle = ModalSlideTransition

    @Composable
    override fun DestinationScope<FanSaleNavArgs>.Content() {
        FanSaleTicketSelectionScreen(
            navigator = destinationsNavigator,
            navArgs = navArgs
        )
    }

    /**
     * Throws RuntimeException when tdlEventId or routing is absent; initialTicketId may be null.
     */
    override fun argsFrom(bundle: Bundle?): FanSaleNavArgs {
		return FanSaleNavArgs(
			tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
			initialTicketId = stringNavType.safeGet(bundle, "initialTicketId"),
			routing = fanSaleRoutingEnumNavType.safeGet(bundle, "routing") ?: throw RuntimeException("'routing' argument is mandatory, but was not present!")
		)
    }

    /**
     * Does the same work as the Bundle overload for a SavedStateHandle, with the same keys and
     * null rules.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): FanSaleNavArgs {
		return FanSaleNavArgs(
			tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
			initialTicketId = stringNavType.get(savedStateHandle, "initialTicketId"),
			routing = fanSaleRoutingEnumNavType.get(savedStateHandle, "routing") ?: throw RuntimeException("'routing' argument is mandatory, but was not present!")
		)
    }

    /**
     * Delegates so both overloads build the route the same way.
     */
    override fun invoke(
		navArgs: FanSaleNavArgs
	): Direction = invoke(
		tdlEventId = navArgs.tdlEventId,
		initialTicketId = navArgs.initialTicketId,
		routing = navArgs.routing
	)

    /**
     * routing has no default but follows a defaulted parameter, so callers must either name it or
     * pass all three values in order.
     */
    operator fun invoke(
        tdlEventId: String,
        initialTicketId: String? = null,
        routing: FanSaleRouting,
    ): Direction = Direction(
		route = "$baseRoute/${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
			"/${fanSaleRoutingEnumNavType.serializeValue(routing)}" +
			"?initialTicketId=${stringNavType.serializeValue("initialTicketId", initialTicketId)}"
	)

    override fun toString(): String {
        return "RootFanSaleTicketSelectionScreenDestination"
    }

}
