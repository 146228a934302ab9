/*
 * Defines a singleton navigation destination that shows HandBackTicketScreen in the
 * EdgeToEdgeDialogStyle, typed to HandBackTicketNavArgs with two required string ids. invoke
 * serializes the event id and ticket id into the route's path segments to produce a Direction. The
 * arguments list declares both ids as strings with no defaults. argsFrom rebuilds the args from a
 * Bundle or a SavedStateHandle by those same keys and fails if either key is absent.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object RootHandBackTicketScreenDestination : BaseRoute(),
    TypedDestinationSpec<HandBackTicketNavArgs> {
    /**
     * Both ids are path segments, so a matching route must contain both of them, and the route has
     * no query part.
     */
    override val route: String = "root/hand_back_ticket_screen/{tdlEventId}/{tdlTicketId}"

    override val baseRoute: String = "root/hand_back_ticket_screen"

    override val style: DestinationStyle = EdgeToEdgeDialogStyle

    public override fun invoke(navArgs: HandBackTicketNavArgs): Direction = invoke(navArgs.tdlEventId,
        navArgs.tdlTicketId)


    /**
     * For ids "e1" and "t9" that serialize unchanged, the Direction is
     * "root/hand_back_ticket_screen/e1/t9".
     */
    public operator fun invoke(tdlEventId: String, tdlTicketId: String): Direction =
            Direction("$baseRoute/${stringNavType.serializeValue("tdlEventId",
            tdlEventId)}/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}")

    public override val arguments: List<NamedNavArgument> get() = listOf(navArgument("tdlEventId") {
                type = stringNavType
  }, navArgument("tdlTicketId") {
                type = stringNavType
  })

    /**
     * The screen receives only the navigator, and navArgs are not passed here, so the screen must
     * obtain the ids some other way, such as through argsFrom.
     */
    @Composable
    override fun DestinationScope<HandBackTicketNavArgs>.Content() {
        HandBackTicketScreen(navigator = destinationsNavigator)
    }


    /**
     * Throws RuntimeException if either key is missing, checking the event id first, because no
     * defaults exist to fill a gap.
     */
    public override fun argsFrom(bundle: Bundle?): HandBackTicketNavArgs {
        val tdlEventId: String = stringNavType.safeGet(bundle,
                "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")

        val tdlTicketId: String = stringNavType.safeGet(bundle,
                "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        return HandBackTicketNavArgs(
            tdlEventId=tdlEventId,
            tdlTicketId=tdlTicketId
        )    }


    /**
     * Applies the same key lookups and failure rules as the Bundle overload, but reads them from a
     * SavedStateHandle.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): HandBackTicketNavArgs {
        val tdlEventId: String = stringNavType.get(savedStateHandle,
                "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")

        val tdlTicketId: String = stringNavType.get(savedStateHandle,
                "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
        return HandBackTicketNavArgs(
            tdlEventId=tdlEventId,
            tdlTicketId=tdlTicketId
        )    }

    public override fun toString(): String = "RootHandBackTicketScreenDestination"
}
