/*
 * Describes the ticket personalisation destination, which is shown with a horizontal slide and
 * whose route has two required string path segments, the ticket id and the event id. Callers get a
 * Direction from invoke, which fills the segments in the same order as the route template. On
 * arrival, argsFrom reads the same names back from a Bundle or a SavedStateHandle into
 * TicketPersonalizationScreenNavArgs. The names in the template, the arguments list, invoke and
 * argsFrom must all agree; renaming one alone breaks the lookup. Content hands only the navigator
 * to the screen, not the parsed arguments.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.HorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreen
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Personalisation of one ticket.
 */
public object RootTicketPersonalizationScreenDestination : BaseRoute(), TypedDestinationSpec<TicketPersonalizationScreenNavArgs> {
    override val baseRoute: String = "root/ticket_personalization_screen"

    /**
     * Both ids are path segments, so neither can be left out. For ids t1 and e9, the route reads
     * root/ticket_personalization_screen, then a slash and the serialized t1, then a slash and the
     * serialized e9.
     */
    override val route: String = "$baseRoute/{tdlTicketId}/{tdlEventId}"

    /**
     * A getter, so a new list is built on each access. Each name must match a placeholder in route
     * and a key read in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlTicketId") {
                type = stringNavType
            },
            navArgument("tdlEventId") {
                type = stringNavType
            },
        )

    override val style: DestinationStyle = HorizontalSlideTransition

    @Composable
    override fun DestinationScope<TicketPersonalizationScreenNavArgs>.Content() {
        TicketPersonalizationScreen(navigator = destinationsNavigator)
    }

    /**
     * A missing id throws a RuntimeException instead of yielding a partial args object. The
     * nullable Bundle is passed straight to safeGet.
     */
    override fun argsFrom(bundle: Bundle?): TicketPersonalizationScreenNavArgs = TicketPersonalizationScreenNavArgs(
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
    )

    /**
     * Follows the same rules as the Bundle variant, for callers that hold a SavedStateHandle
     * instead of a Bundle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): TicketPersonalizationScreenNavArgs = TicketPersonalizationScreenNavArgs(
            tdlTicketId = stringNavType.get(savedStateHandle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
    )

    /**
     * Unpacks an args object into the two-parameter invoke, so both entry points build the same
     * route.
     */
    override fun invoke(navArgs: TicketPersonalizationScreenNavArgs): Direction = invoke(
        tdlTicketId = navArgs.tdlTicketId,
        tdlEventId = navArgs.tdlEventId,
    )

    /**
     * Appends the segments in template order, ticket id first. Swapping them would put the event
     * id where argsFrom reads the ticket id.
     */
    public operator fun invoke(
        tdlTicketId: String,
        tdlEventId: String,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}" +
            "/${stringNavType.serializeValue("tdlEventId", tdlEventId)}"
    )

    override fun toString(): String = "RootTicketPersonalizationScreenDestination"
}
