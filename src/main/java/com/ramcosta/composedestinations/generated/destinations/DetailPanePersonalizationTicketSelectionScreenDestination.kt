/*
 * Defines a detail-pane destination, shown with ModalHorizontalSlideTransition, for
 * PersonalizationTicketSelectionScreen. It takes a ticket id, an event id and an integer maxItems.
 * invoke writes all three as path segments to build a Direction, and the route and arguments let
 * the navigation library parse them, with maxItems parsed as an Int. The argsFrom overloads then
 * rebuild TicketPersonalizationTicketSelectionNavArgs. All three values are required, and a
 * missing one throws.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.PersonalizationTicketSelectionScreen
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionNavArgs
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Choosing which tickets of an event to personalise, at most maxItems.
 */
public object DetailPanePersonalizationTicketSelectionScreenDestination : BaseRoute(), TypedDestinationSpec<TicketPersonalizationTicketSelectionNavArgs> {
    override val baseRoute: String = "detail_pane/personalization_ticket_selection_screen"

    /**
     * Here the ticket id comes before the event id, which is the reverse of the hand-back routes.
     * invoke and this pattern must keep the same order, or the two ids are swapped without any
     * error.
     */
    override val route: String = "$baseRoute/{tdlTicketId}/{tdlEventId}/{maxItems}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlTicketId") {
                type = stringNavType
            },
            navArgument("tdlEventId") {
                type = stringNavType
            },
            navArgument("maxItems") {
                // intNavType makes the library read the third segment as an Int, so a segment that
                // is not a number cannot fill maxItems.
                type = intNavType
            },
        )

    /**
     * ModalHorizontalSlideTransition is used as the style instead of a dialog style, so this
     * screen slides in horizontally.
     */
    override val style: DestinationStyle = ModalHorizontalSlideTransition

    @Composable
    override fun DestinationScope<TicketPersonalizationTicketSelectionNavArgs>.Content() {
        // The screen gets the navigator only; the args are not passed in this call.
        PersonalizationTicketSelectionScreen(navigator = destinationsNavigator)
    }

    /**
     * Each of the three values must be present. A missing maxItems throws just like a missing id,
     * with no fallback number.
     */
    override fun argsFrom(bundle: Bundle?): TicketPersonalizationTicketSelectionNavArgs = TicketPersonalizationTicketSelectionNavArgs(
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            maxItems = intNavType.safeGet(bundle, "maxItems") ?: throw RuntimeException("'maxItems' argument is mandatory, but was not present!"),
    )

    /**
     * Reads the same three keys from a SavedStateHandle, with the same mandatory checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): TicketPersonalizationTicketSelectionNavArgs = TicketPersonalizationTicketSelectionNavArgs(
            tdlTicketId = stringNavType.get(savedStateHandle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            maxItems = intNavType.get(savedStateHandle, "maxItems") ?: throw RuntimeException("'maxItems' argument is mandatory, but was not present!"),
    )

    /**
     * Copies the three fields in route order: ticket, event, then maxItems.
     */
    override fun invoke(navArgs: TicketPersonalizationTicketSelectionNavArgs): Direction = invoke(
        tdlTicketId = navArgs.tdlTicketId,
        tdlEventId = navArgs.tdlEventId,
        maxItems = navArgs.maxItems,
    )

    /**
     * For example, tdlTicketId "t1", tdlEventId "e1" and maxItems 3 give
     * detail_pane/personalization_ticket_selection_screen/t1/e1/3. maxItems is written as its
     * number, and the code does not check its range here.
     */
    public operator fun invoke(
        tdlTicketId: String,
        tdlEventId: String,
        maxItems: Int,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}" +
            "/${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
            "/${intNavType.serializeValue(maxItems)}"
    )

    /**
     * Returns a fixed name regardless of the ids or maxItems.
     */
    override fun toString(): String = "DetailPanePersonalizationTicketSelectionScreenDestination"
}
