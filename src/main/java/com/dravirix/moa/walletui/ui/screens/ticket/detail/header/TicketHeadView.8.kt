package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

/**
 * Only this preview fixes the width at 400 dp and draws a background. The other two use the
 * preview tool's default sizing.
 */
@Preview(name = "Preview Scanned view", showBackground = true, group = "TicketHeadView", widthDp = 400)
@Composable
fun Preview_TicketHeadViewP24_PassScanned() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()

    // The color scheme is read inside DynamicWalletAppTheme, so the background and typo come from
    // this theme rather than from the composition local's default.
    DynamicWalletAppTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(localAppColorScheme.current.background), horizontalAlignment = Alignment.CenterHorizontally) {
            // A fixed Locale.US keeps the rendered text independent of the machine's default
            // locale.
            TicketHeadViewContent(
                ticketWithActions = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isUserLoggedIn = true, isAgentFound = true),
                typo = localAppColorScheme.current.typo,
                onLinkProviderData = {},
                onDownloadPdf = {},
                onReAuthenticate = { },
                currentEvent = event, locale = Locale.US
            )
        }
    }
}

@Preview(name = "Preview NO QR Code", group = "TicketHeadView")
@Composable
fun Preview_TicketHeadViewP24_NoQR() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(localAppColorScheme.current.background), horizontalAlignment = Alignment.CenterHorizontally) {
            // This differs from the scanned preview in two inputs: the TICKET_WITHOUT_QR status
            // and isAgentFound set to false.
            TicketHeadViewContent(
                ticketWithActions = ticket.createTicketWithActionsAndInfo(QRCodeTicketStatus.TICKET_WITHOUT_QR),
                loginState = LoginState(isUserLoggedIn = true, isAgentFound = false),
                typo = localAppColorScheme.current.typo,
                onLinkProviderData = {},
                onDownloadPdf = {},
                onReAuthenticate = {},
                currentEvent = event, locale = Locale.US
            )
        }
    }
}

@Preview(name = "Preview QR Code", group = "TicketHeadView")
@Composable
fun Preview_TicketHeadViewP24_QRJustBeforeEvent() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(localAppColorScheme.current.background), horizontalAlignment = Alignment.CenterHorizontally) {
            // The inputs match the scanned preview except for focusTicketId, which only this
            // preview sets.
            TicketHeadViewContent(
                ticketWithActions = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isUserLoggedIn = true, isAgentFound = true),
                typo = localAppColorScheme.current.typo,
                onLinkProviderData = {},
                onDownloadPdf = {},
                onReAuthenticate = {},
                focusTicketId = "1234",
                currentEvent = event, locale = Locale.US
            )
        }

    }
}
