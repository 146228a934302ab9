/*
 * Holds ready-made composable lambdas that render the ticket tab dialog with fixed sample data.
 * Each dialog lambda builds a TicketTabState from two preview tickets, which are copied with the
 * arguments "_t1" and "_t2". The state's selection and alert events start consumed, the live event
 * is STARTED, and ticketsList gets one label per ticket, "Ticket 0" and "Ticket 1". Every callback
 * passed to TicketTabDialogContent is a no-op. Each OnSurface lambda wraps its dialog lambda in a
 * Material Surface, and the second pair shows exactly the same content as the first.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.tabs

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import de.palm.composestateevents.consumed

/**
 * Keeping the lambdas as vals on one object gives each a single shared instance instead of a new
 * lambda on every use. The state inside them is rebuilt on each composition, since nothing here is
 * remembered.
 */
internal object `ComposableSingletons$TicketTabScreenKt` {
    // Dialog content with two preview tickets and no-op callbacks
    internal val twoTicketsDialog: @Composable () -> Unit =
        {
            val tickets =
                mutableListOf(
                    PreviewHelper.getTicketWithPass().copy("_t1"),
                    PreviewHelper.getTicketWithPass().copy("_t2"),
                )
            val state =
                TicketTabState(
                    eventVisual = PreviewHelper.getPreviewDummyEvent(),
                    tickets_ = tickets.map { createTicketWithActionsAndInfo(it) },
                    selectedTicketId = consumed(),
                    ticketsList = List(tickets.size) { "Ticket $it" },
                    liveEventState = LiveEventLifecycleState.STARTED,
                    alertDailog = consumed(),
                    loginState = LoginState(true, false),
                )
            TicketTabDialogContent(
                state = state,
                onDetailClick = {},
                onLocationClick = {},
                onMoreActionSelected = {},
                onMoreActionsOptionsDismissed = {},
                onMessageClick = {},
                onLoginClick = {},
                onAlertDialogShown = {},
                onRetryDownloadClick = {},
                onCancelDownloadClick = {},
                modifier = Modifier.fillMaxSize(),
                onMoreActionsClick = {},
            )
        }

    /**
     * The dialog lambda is read when this lambda runs, so the Surface supplies a themed background
     * and content colour around it.
     */
    internal val twoTicketsDialogOnSurface: @Composable () -> Unit =
        {
            Surface(
                content = twoTicketsDialog,
            )
        }

    // Dialog content with two preview tickets and no-op callbacks
    internal val secondTwoTicketsDialog: @Composable () -> Unit =
        {
            val tickets =
                mutableListOf(
                    PreviewHelper.getTicketWithPass().copy("_t1"),
                    PreviewHelper.getTicketWithPass().copy("_t2"),
                )
            val state =
                TicketTabState(
                    eventVisual = PreviewHelper.getPreviewDummyEvent(),
                    tickets_ = tickets.map { createTicketWithActionsAndInfo(it) },
                    selectedTicketId = consumed(),
                    ticketsList = List(tickets.size) { "Ticket $it" },
                    liveEventState = LiveEventLifecycleState.STARTED,
                    alertDailog = consumed(),
                    loginState = LoginState(true, false),
                )
            TicketTabDialogContent(
                state = state,
                onDetailClick = {},
                onLocationClick = {},
                onMoreActionSelected = {},
                onMoreActionsOptionsDismissed = {},
                onMessageClick = {},
                onLoginClick = {},
                onAlertDialogShown = {},
                onRetryDownloadClick = {},
                onCancelDownloadClick = {},
                modifier = Modifier.fillMaxSize(),
                onMoreActionsClick = {},
            )
        }

    /**
     * Renders the same two-ticket state as twoTicketsDialogOnSurface, so a change to one pair does
     * not reach the other.
     */
    internal val secondTwoTicketsDialogOnSurface: @Composable () -> Unit =
        {
            Surface(
                content = secondTwoTicketsDialog,
            )
        }
}
