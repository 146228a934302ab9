/*
 * The plain dialog variant of the detail pane's cancel-forward spec, using the app's
 * DefaultDialogStyle. Building a Direction writes both ids into the path. After navigation,
 * argsFrom reads them back from a bundle or SavedStateHandle into CancelForwardTicketNavArgs, and
 * Content draws CancelForwardTicketScreen with the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.DefaultDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Taking back a forwarded ticket.
 */
public object DetailPaneCancelForwardTicketScreenDestination : BaseRoute(), TypedDestinationSpec<CancelForwardTicketNavArgs> {
    /**
     * The shortest of the three cancel-forward base routes; the other two add edge_to_edge or
     * full_width before _screen.
     */
    override val baseRoute: String = "detail_pane/cancel_forward_ticket_screen"

    /**
     * The library fills tdlTicketId from the first segment after baseRoute and tdlEventId from the
     * second.
     */
    override val route: String = "$baseRoute/{tdlTicketId}/{tdlEventId}"

    /**
     * Neither argument is nullable or has a default, so both must appear in every route that
     * reaches this spec.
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

    /**
     * The app's own default dialog style, not the library's DestinationStyle.Dialog.Default that
     * the error dialog spec uses.
     */
    override val style: DestinationStyle = DefaultDialogStyle

    @Composable
    override fun DestinationScope<CancelForwardTicketNavArgs>.Content() {
        // destinationsNavigator comes from the DestinationScope receiver, so the screen navigates
        // within the host that shows this destination.
        CancelForwardTicketScreen(navigator = destinationsNavigator)
    }

    /**
     * Fails with a RuntimeException naming tdlTicketId or tdlEventId when that key is missing from
     * the bundle or the bundle is null. The ticket id is checked first.
     */
    override fun argsFrom(bundle: Bundle?): CancelForwardTicketNavArgs = CancelForwardTicketNavArgs(
            tdlTicketId = stringNavType.safeGet(bundle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.safeGet(bundle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
    )

    /**
     * The same mandatory reads from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CancelForwardTicketNavArgs = CancelForwardTicketNavArgs(
            tdlTicketId = stringNavType.get(savedStateHandle, "tdlTicketId") ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!"),
            tdlEventId = stringNavType.get(savedStateHandle, "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!"),
    )

    /**
     * Delegates to the named invoke, so a Direction rebuilt from parsed args has the same route
     * that produced them.
     */
    override fun invoke(navArgs: CancelForwardTicketNavArgs): Direction = invoke(
        tdlTicketId = navArgs.tdlTicketId,
        tdlEventId = navArgs.tdlEventId,
    )

    /**
     * For ticket X and event Y the result is detail_pane/cancel_forward_ticket_screen/X/Y, with
     * segments in the order route declares.
     */
    public operator fun invoke(
        tdlTicketId: String,
        tdlEventId: String,
    ): Direction = Direction(
        route = baseRoute +
            "/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}" +
            "/${stringNavType.serializeValue("tdlEventId", tdlEventId)}"
    )

    override fun toString(): String = "DetailPaneCancelForwardTicketScreenDestination"
}
