/*
 * Describes the ticket tab destination, which is shown with a horizontal slide and is reached with
 * a ticket id, an event id and an optional deep-link flag. The two ids are required path segments.
 * The flag is a query parameter that defaults to false both in the argument list and in invoke.
 * invoke builds the route from all three values, and argsFrom rebuilds TicketTabNavArgs from a
 * Bundle or a SavedStateHandle under the same names. Content hands only the navigator to
 * TicketTabScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.HorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.TicketTabNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.TicketTabScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The tickets of an event as tabs, opened on the given ticket.
 */
public object RootTicketTabScreenDestination : BaseRoute(), TypedDestinationSpec<TicketTabNavArgs> {
    override val baseRoute: String = "root/ticket_tab_screen"

    /**
     * The path segments come before the query part. For ids t1 and e9 with the flag left at false,
     * the route is baseRoute, then /t1, /e9 and ?isFromDeepLink=false, each value as serialized by
     * its nav type.
     */
    override val route: String = "$baseRoute/{tdlTicketId}/{tdlEventId}?isFromDeepLink={isFromDeepLink}"

    /**
     * These three names must match the route placeholders and the keys read in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlTicketId") {
                type = stringNavType
            },
            navArgument("tdlEventId") {
                type = stringNavType
            },
            navArgument("isFromDeepLink") {
                type = booleanNavType
                // A default lets a route without the query parameter still supply false. This
                // keeps the non-nullable read of the flag in argsFrom from throwing.
                defaultValue = false
            },
        )

    override val style: DestinationStyle = HorizontalSlideTransition

    @Composable
    override fun DestinationScope<TicketTabNavArgs>.Content() {
        TicketTabScreen(navigator = destinationsNavigator)
    }

    /**
     * The ids throw when they are absent. The flag throws only if not even its default of false
     * reached the Bundle.
     */
    override fun argsFrom(bundle: Bundle?): TicketTabNavArgs = TicketTabNavArgs(
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            isFromDeepLink = booleanNavType.safeGet(bundle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Applies the same three reads and failure rules to a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): TicketTabNavArgs = TicketTabNavArgs(
            tdlTicketId = stringNavType.get(savedStateHandle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            isFromDeepLink = booleanNavType.get(savedStateHandle, "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
    )

    /**
     * Copies all three fields across, including the flag, so a stored args object keeps its
     * deep-link value.
     */
    override fun invoke(navArgs: TicketTabNavArgs): Direction = invoke(
        tdlTicketId = navArgs.tdlTicketId,
        tdlEventId = navArgs.tdlEventId,
        isFromDeepLink = navArgs.isFromDeepLink,
    )

    /**
     * Always writes the flag, even when it is false, so every route built here carries the query
     * parameter. The id segments stay in template order, ticket id first.
     */
    public operator fun invoke(
        tdlTicketId: String,
        tdlEventId: String,
        isFromDeepLink: Boolean = false,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}" +
            "/${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
            "?isFromDeepLink=${booleanNavType.serializeValue(isFromDeepLink)}"
    )

    override fun toString(): String = "RootTicketTabScreenDestination"
}
