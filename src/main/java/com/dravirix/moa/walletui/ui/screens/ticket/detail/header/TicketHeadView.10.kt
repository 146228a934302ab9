package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

// Content of the login-broken preview: offline with a broken login.
@Composable
internal fun Preview_TicketHeadView_MOA_LoginBroken_Content(
    ticket: Ticket,
    event: LiveEvent,
) {
    // Colors and typography come from LocalAppColorScheme.current, and this function sets no theme
    // itself, so a caller must wrap it in DynamicWalletAppTheme to get the app palette.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColorScheme.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No qrCodeStatus is passed here, so the default of createTicketWithActionsAndInfo
        // applies.
        val info = createTicketWithActionsAndInfo(ticket = ticket)
        // The callbacks are no-op lambdas held in remember so each keeps one instance across
        // recompositions. Locale.US pins formatted text so the preview does not follow the
        // machine's locale.
        TicketHeadViewContent(
            info = info,
            state = LoginState(isOnline = false, isLoginBroken = true),
            typo = LocalAppColorScheme.current.typo,
            onLinkClick = remember { {} },
            onClick = remember { {} },
            onDismiss = remember { {} },
            event = event,
            locale = Locale.US,
        )
    }
}

/**
 * Shows a ticket carrying a pass while online with a working login, so only the ticket and QR
 * status differ from the broken-login content.
 */
@Preview(showBackground = true)
@Composable
internal fun Preview_TicketHeadView_MOA_OrderTicket_PassJustBefor() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val orderticket = PreviewHelper.provideOrderTicket(false)
    val ticketWithPass =
        PreviewHelper.getTicketWithPass(orderTicket = orderticket)

    DynamicWalletAppTheme(true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val info = createTicketWithActionsAndInfo(
                ticket = ticketWithPass,
                qrCodeStatus = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
            )
            // Same remembered no-op callbacks and fixed Locale.US as the broken-login content.
            TicketHeadViewContent(
                info = info,
                state = LoginState(isOnline = true, isLoginBroken = false),
                typo = LocalAppColorScheme.current.typo,
                onLinkClick = remember { {} },
                onClick = remember { {} },
                onDismiss = remember { {} },
                event = event,
                locale = Locale.US,
            )
        }
    }
}

/**
 * Same QR status and login state as the pass preview; only the ticket source differs.
 */
@Preview(showBackground = true)
@Composable
internal fun Preview_TicketHeadView_MOA_TanValidation() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val orderTicket = PreviewHelper.provideOrderTicketWithOrderTicket(true)
    DynamicWalletAppTheme(true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val info = createTicketWithActionsAndInfo(
                ticket = orderTicket,
                qrCodeStatus = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
            )
            TicketHeadViewContent(
                info = info,
                state = LoginState(isOnline = true, isLoginBroken = false),
                typo = LocalAppColorScheme.current.typo,
                onLinkClick = remember { {} },
                onClick = remember { {} },
                onDismiss = remember { {} },
                event = event,
                locale = Locale.US,
            )
        }
    }
}
