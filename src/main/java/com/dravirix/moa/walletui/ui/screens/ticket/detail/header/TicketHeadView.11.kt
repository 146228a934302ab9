package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

/**
 * This function wraps no theme of its own. Its colors and typography come from the
 * `LocalAppColorScheme` the caller provides.
 */
@Composable
fun Preview_TicketHeadView_MOA_TanValidationLambda0(ticket: Ticket, liveEvent: LiveEvent) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColorScheme.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The three empty lambdas make every callback a no-op. `Locale.US` keeps the rendered
        // formatting the same on any device.
        TicketHeadViewContent(
            ticket.createTicketWithActionsAndInfo(),
            LoginState(true, false),
            LocalAppColorScheme.current.typo,
            {},
            {},
            {},
            liveEvent,
            Locale.US
        )
    }
}

@Composable
fun TicketHeadViewScannedMoaPreview() {
    val liveEvent = PreviewHelper.getPreviewDummyEvent()
    // The `?.copy` only marks an existing pass as scanned. If the dummy ticket has no pass, `pass`
    // stays null and the preview shows no scanned state.
    val ticket = PreviewHelper.getTicketWithPass().let { ticket ->
        ticket.copy(
            pass = ticket.pass?.copy(
                isScanned = true
            )
        )
    }
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColorScheme.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The wrapper is built by hand instead of with `createTicketWithActionsAndInfo`,
                // so the QR status and seating info are fixed here whatever the ticket holds.
                TicketHeadViewContent(
                    TicketWithActionsAndInfo(
                        ticket,
                        PreviewHelper.getTicketInfoMedium(),
                        null,
                        null,
                        null,
                        false,
                        null,
                        QRCodeTicketStatus.TICKET_WITH_QR,
                        null,
                        PreviewHelper.getSeatingInfo(),
                        false,
                        null,
                        null
                    ),
                    LoginState(true, false),
                    LocalAppColorScheme.current.typo,
                    {},
                    {},
                    {},
                    liveEvent,
                    Locale.US
                )
            }
        }
    }
}

@Composable
fun TicketHeadViewScannedMiCoPreview() {
    val liveEvent = PreviewHelper.getPreviewDummyEvent()
    // This builds the same scanned-pass ticket as the MOA preview. Only the theme argument and the
    // content lambda differ.
    val ticket = PreviewHelper.getTicketWithPass().let { ticket ->
        ticket.copy(
            pass = ticket.pass?.copy(
                isScanned = true
            )
        )
    }
    DynamicWalletAppTheme(false) {
        TicketHeadViewScannedMiCoPreviewLambda1(ticket, liveEvent)
    }
}
