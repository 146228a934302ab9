/*
 * The detail pane spec for the event detail screen. Both of its arguments sit in the query and
 * both have defaults, so the bare baseRoute also matches. invoke fills both query values, the
 * library applies the declared defaults when a route omits them, and argsFrom reads the result
 * into EventDetailScreenNavArgs. Content wires the screen's close callback to popBackStack on this
 * destination's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreen
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Start of the detail pane graph. NavigationSetup composes it by hand; without an event it shows the placeholder.
 */
public object DetailPaneEventDetailScreenDestination : BaseRoute(), TypedDestinationSpec<EventDetailScreenNavArgs> {
    override val baseRoute: String = "detail_pane/event_detail_screen"

    /**
     * Both parameters are in query form, so either can be omitted from a route, while invoke
     * always writes both.
     */
    override val route: String = "$baseRoute?tdlEventId={tdlEventId}&isFromDeepLink={isFromDeepLink}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlEventId") {
                type = stringNavType
                // Applied when a route carries no tdlEventId; invoke uses the same value as its
                // default.
                defaultValue = ""
            },
            navArgument("isFromDeepLink") {
                type = booleanNavType
                // A route not built by invoke that omits this flag is read as false.
                defaultValue = false
            },
        )

    /**
     * This spec sets no style, so it keeps the TypedDestinationSpec default rather than one of the
     * dialog styles the action specs use.
     */
    @Composable
    override fun DestinationScope<EventDetailScreenNavArgs>.Content() {
        // Closing the screen pops one entry off the back stack of the host that shows it.
        EventDetailScreen(navigator = destinationsNavigator, navArgs = navArgs, onCloseDetailScreen = { destinationsNavigator.popBackStack() })
    }

    /**
     * The messages say "not mandatory and not nullable" because defaults exist. The throws fire
     * only if the key is missing despite those defaults, for example when the bundle is null.
     */
    override fun argsFrom(bundle: Bundle?): EventDetailScreenNavArgs = EventDetailScreenNavArgs(
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is not mandatory and not nullable but was not present!"),
            isFromDeepLink = booleanNavType.safeGet(bundle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * The same reads from a SavedStateHandle, with the same exceptions.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EventDetailScreenNavArgs = EventDetailScreenNavArgs(
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is not mandatory and not nullable but was not present!"),
            isFromDeepLink = booleanNavType.get(savedStateHandle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
    )

    override fun invoke(navArgs: EventDetailScreenNavArgs): Direction = invoke(
        tdlEventId = navArgs.tdlEventId,
        isFromDeepLink = navArgs.isFromDeepLink,
    )

    /**
     * Called with no arguments, this produces the detail pane graph's default start Direction. For
     * event E7 opened from a deep link, the route is
     * detail_pane/event_detail_screen?tdlEventId=E7&isFromDeepLink=true.
     */
    public operator fun invoke(
        tdlEventId: String = "",
        isFromDeepLink: Boolean = false,
    ): Direction = Direction(
        route = baseRoute +
            "?tdlEventId=${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
            "&isFromDeepLink=${booleanNavType.serializeValue(isFromDeepLink)}"
    )

    override fun toString(): String = "DetailPaneEventDetailScreenDestination"
}
