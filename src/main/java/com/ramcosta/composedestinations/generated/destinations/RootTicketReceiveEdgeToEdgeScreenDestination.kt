/*
 * Describes one of three ticket-receive destinations that show TicketReceiveScreen; this one uses
 * the edge-to-edge dialog style. A whole RedeemItem travels in a single path segment. invoke
 * serializes it with redeemItemNavType, and argsFrom decodes it back into TicketReceiveNavArgs
 * from a Bundle or a SavedStateHandle. Content passes the parsed navArgs to the screen together
 * with the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem
import com.dravirix.moa.walletui.ui.screens.ticketreceive.states.TicketReceiveScreen
import com.ramcosta.composedestinations.generated.navtype.redeemItemNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Claiming a forwarded ticket; the claim link data travels as a serialized RedeemItem.
 */
public object RootTicketReceiveEdgeToEdgeScreenDestination : BaseRoute(), TypedDestinationSpec<TicketReceiveNavArgs> {
    override val baseRoute: String = "root/ticket_receive_edge_to_edge_screen"

    /**
     * The item is a required path segment with no default, so this destination can only be reached
     * with an item.
     */
    override val route: String = "$baseRoute/{redeemItem}"

    /**
     * The single name here must match the placeholder in route and the key read in both argsFrom
     * overloads.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("redeemItem") {
                type = redeemItemNavType
            },
        )

    override val style: DestinationStyle = EdgeToEdgeDialogStyle

    @Composable
    override fun DestinationScope<TicketReceiveNavArgs>.Content() {
        TicketReceiveScreen(navigator = destinationsNavigator, navArgs = navArgs)
    }

    /**
     * Throws a RuntimeException whenever safeGet yields null for the item, so the screen never
     * gets args without one.
     */
    override fun argsFrom(bundle: Bundle?): TicketReceiveNavArgs = TicketReceiveNavArgs(
            redeemItem = redeemItemNavType.safeGet(bundle, "redeemItem") ?: throw RuntimeException("'redeemItem' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): TicketReceiveNavArgs = TicketReceiveNavArgs(
            redeemItem = redeemItemNavType.get(savedStateHandle, "redeemItem") ?: throw RuntimeException("'redeemItem' argument is mandatory, but was not present!"),
    )

    /**
     * Forwards the args object's item to the one-parameter invoke, so both entry points produce
     * the same route.
     */
    override fun invoke(navArgs: TicketReceiveNavArgs): Direction = invoke(
        redeemItem = navArgs.redeemItem,
    )

    /**
     * The serialized item becomes the one segment after baseRoute. The same nav type writes it
     * here and reads it in argsFrom, so any change to its format applies at both ends.
     */
    public operator fun invoke(
        redeemItem: RedeemItem,
    ): Direction = Direction(
        route = baseRoute +
            "/${redeemItemNavType.serializeValue(redeemItem)}"
    )

    override fun toString(): String = "RootTicketReceiveEdgeToEdgeScreenDestination"
}
