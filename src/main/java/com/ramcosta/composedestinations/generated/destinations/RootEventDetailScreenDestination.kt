/*
 * Registers the event detail screen as a navigation destination whose two arguments travel as
 * optional query parameters with declared defaults. The argsFrom overloads rebuild
 * EventDetailScreenNavArgs from a Bundle or a SavedStateHandle. The invoke overloads go the other
 * way, serializing values into a concrete route. Content renders the screen with the parsed
 * arguments and closes it by popping the back stack.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.HorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreen
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object RootEventDetailScreenDestination : BaseRoute(), TypedDestinationSpec<EventDetailScreenNavArgs> {

    override val baseRoute = "root/event_detail_screen"
    /**
     * Both arguments sit after the "?", so a route may leave either one out and it then takes the
     * default declared in arguments; for example, invoke("42", true) gives this base route with
     * tdlEventId set to the serialized "42" and isFromDeepLink set to true.
     */
    override val route = "$baseRoute?tdlEventId={tdlEventId}&isFromDeepLink={isFromDeepLink}"

    override val arguments: List<NamedNavArgument> = listOf(
		navArgument("tdlEventId") {
			type = stringNavType
			// A declared default means the argument is still present when the route omits it,
			// which is what lets argsFrom treat a null here as an error.
			defaultValue = ""
		},
		navArgument("isFromDeepLink") {
			type = booleanNavType
			defaultValue = false
		},
    )

    override val style: DestinationStyle = HorizontalSlideTransition

    @Composable
    override fun DestinationScope<EventDetailScreenNavArgs>.Content() {
        EventDetailScreen(
            navigator = destinationsNavigator,
            navArgs = navArgs,
            onCloseDetailScreen = { destinationsNavigator.popBackStack() }
        )
    }

    /**
     * Reads each value by the same key declared in arguments, and throws RuntimeException if a
     * value comes back null instead of falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): EventDetailScreenNavArgs {
		return EventDetailScreenNavArgs(
			tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is not mandatory and not nullable but was not present!"),
			isFromDeepLink = booleanNavType.safeGet(bundle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!")
		)
    }

    /**
     * Does the same work as the Bundle overload for a SavedStateHandle, with the same keys and the
     * same throw on a missing value.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EventDetailScreenNavArgs {
		return EventDetailScreenNavArgs(tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is not mandatory and not nullable but was not present!"),
			isFromDeepLink = booleanNavType.get(savedStateHandle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!")
		)
    }

    /**
     * Delegates to the named-parameter invoke, so both overloads share one way of building the
     * route.
     */
    override fun invoke(
		navArgs: EventDetailScreenNavArgs
	): Direction = invoke(
		tdlEventId = navArgs.tdlEventId,
		isFromDeepLink = navArgs.isFromDeepLink
	)

    /**
     * These parameter defaults match the ones in arguments, so a call with no arguments gives the
     * same values a bare route would resolve to.
     */
    operator fun invoke(
        tdlEventId: String = "",
        isFromDeepLink: Boolean = false,
    ): Direction = Direction(
		route = "$baseRoute?tdlEventId=${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
			"&isFromDeepLink=${booleanNavType.serializeValue(isFromDeepLink)}"
	)

    override fun toString(): String {
        return "RootEventDetailScreenDestination"
    }

}
