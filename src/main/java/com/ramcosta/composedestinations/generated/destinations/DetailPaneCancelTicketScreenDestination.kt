/*
 * The detail pane spec for the cancel-ticket screen, with one required id and one optional one.
 * tdlEventId sits in the path and initialTicketId in the query, so the route still matches when
 * the optional id is absent. invoke writes both values, argsFrom reads them back into
 * CancelTicketNavArgs, and Content passes those args to CancelTicketScreen along with the
 * navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.DefaultDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Cancelling tickets of an event, starting from the given ticket.
 */
public object DetailPaneCancelTicketScreenDestination : BaseRoute(), TypedDestinationSpec<CancelTicketNavArgs> {
    override val baseRoute: String = "detail_pane/cancel_ticket_screen"

    /**
     * Putting initialTicketId in the query lets the pattern match routes without it, while the
     * event id in the path stays required.
     */
    override val route: String = "$baseRoute/{tdlEventId}?initialTicketId={initialTicketId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tdlEventId") {
                type = stringNavType
            },
            navArgument("initialTicketId") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
        )

    override val style: DestinationStyle = DefaultDialogStyle

    @Composable
    override fun DestinationScope<CancelTicketNavArgs>.Content() {
        // Unlike the cancel-forward specs, this one hands the parsed args straight to the screen.
        CancelTicketScreen(navigator = destinationsNavigator, navArgs = navArgs)
    }

    /**
     * Only tdlEventId can trigger the RuntimeException. initialTicketId is taken as it is, and is
     * null when absent.
     */
    override fun argsFrom(bundle: Bundle?): CancelTicketNavArgs = CancelTicketNavArgs(
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            initialTicketId = stringNavType.safeGet(bundle, "initialTicketId"),
    )

    /**
     * The same rule from a SavedStateHandle: the event id is required and the ticket id may be
     * null.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelTicketNavArgs = CancelTicketNavArgs(
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
            initialTicketId = stringNavType.get(savedStateHandle, "initialTicketId"),
    )

    override fun invoke(navArgs: CancelTicketNavArgs): Direction = invoke(
        tdlEventId = navArgs.tdlEventId,
        initialTicketId = navArgs.initialTicketId,
    )

    /**
     * initialTicketId defaults to null, so calling with only tdlEventId is valid. The query key is
     * written even for null, and stringNavType.serializeValue decides how null is written. For
     * example, event E7 and ticket T1 give detail_pane/cancel_ticket_screen/E7?initialTicketId=T1.
     */
    public operator fun invoke(
        tdlEventId: String,
        initialTicketId: String? = null,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("tdlEventId", tdlEventId)}" +
            "?initialTicketId=${stringNavType.serializeValue("initialTicketId", initialTicketId)}"
    )

    override fun toString(): String = "DetailPaneCancelTicketScreenDestination"
}
