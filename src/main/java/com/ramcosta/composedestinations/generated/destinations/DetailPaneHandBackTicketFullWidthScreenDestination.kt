/*
 * Defines a full-width dialog destination in the detail pane that shows HandBackTicketScreen for
 * one event and one ticket. invoke writes both ids into path segments to build a Direction. The
 * route and arguments tell the navigation library how to match that path. The two argsFrom
 * overloads then read the ids back into HandBackTicketNavArgs, so the placeholder names, argument
 * keys and segment order must stay the same across all of them.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.FullWidthDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Handing a ticket back.
 */
public object DetailPaneHandBackTicketFullWidthScreenDestination : BaseRoute(), TypedDestinationSpec<HandBackTicketNavArgs> {
    override val baseRoute: String = "detail_pane/hand_back_ticket_full_width_screen"

    /**
     * Both ids are path segments, so neither can be left out, and tdlEventId comes before
     * tdlTicketId; invoke must write them in that same order.
     */
    override val route: String = "$baseRoute/{tdlEventId}/{tdlTicketId}"

    /**
     * This is a getter, so the list is rebuilt on each read. No defaultValue or nullable is set,
     * which makes both arguments required.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlEventId") {
                type = stringNavType
            },
            navArgument("tdlTicketId") {
                type = stringNavType
            },
        )

    /**
     * FullWidthDialogStyle is the only difference in behaviour from
     * DetailPaneHandBackTicketScreenDestination, which shows the same screen with the same
     * arguments.
     */
    override val style: DestinationStyle = FullWidthDialogStyle

    @Composable
    override fun DestinationScope<HandBackTicketNavArgs>.Content() {
        HandBackTicketScreen(navigator = destinationsNavigator)
    }

    /**
     * Throws a RuntimeException when safeGet returns null for either id, rather than building args
     * with a missing id.
     */
    override fun argsFrom(bundle: Bundle?): HandBackTicketNavArgs = HandBackTicketNavArgs(
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): HandBackTicketNavArgs = HandBackTicketNavArgs(
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            tdlTicketId = stringNavType.get(savedStateHandle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
    )

    override fun invoke(navArgs: HandBackTicketNavArgs): Direction = invoke(
        tdlEventId = navArgs.tdlEventId,
        tdlTicketId = navArgs.tdlTicketId,
    )

    /**
     * For example, tdlEventId "e1" and tdlTicketId "t2" give
     * detail_pane/hand_back_ticket_full_width_screen/e1/t2, as long as serializeValue leaves such
     * plain ids unchanged.
     */
    public operator fun invoke(
        tdlEventId: String,
        tdlTicketId: String,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
            "/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}"
    )

    override fun toString(): String = "DetailPaneHandBackTicketFullWidthScreenDestination"
}
