package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.wallet.api.order.models.OrderETicketsUrls
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TimeslotEntranceTimes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Preview of TicketHeadViewContent for a cancelled e-ticket ticket that has a timeslot entrance
 * window.
 */
@Preview(showBackground = true, name = "TicketHeadView-cancel-moa", group = "eTicket-theme")
@Composable
fun TicketHeadViewCancelMoaPreview_ETicket_timeslot() {
    val event = PreviewHelper.getPreviewDummyEvent().copy(isMoaEvent = false)

    val ticket = PreviewHelper.provideOrderTicketWithOrderTicket()
    // The ticket face is cleared, the order is switched to an e-ticket with a PDF type, the ticket
    // is marked cancelled, and a two-hour entrance window from 10:00 to 12:00 UTC is attached.
    val ticketForMoa = ticket.copy(
        ticketFace = null,
        orderTicket = ticket.orderTicket?.copy(
            orderTicketType = OrderTicketType.E_TICKET,
            mobileETickets = OrderETicketsUrls(pdfType = "asd"),
        ),
        isTicketCancelled = true,
        timeSlotEntranceTimes = TimeslotEntranceTimes(
            entranceFrom = LocalDateTime.parse("2027-09-05T10:00:00").toInstant(TimeZone.UTC),
            entranceTo = LocalDateTime.parse("2027-09-05T12:00:00").toInstant(TimeZone.UTC),
            label = "_timeslotname"
        )

    )

    // LocalAppColorScheme is read inside the theme, so the background and typo come from it.
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColorScheme.current.background),
            ) {
                // TicketWithActionsAndInfo is built positionally, so argument order matters. Only
                // the ticket, the QR status and the seating info are set here.
                TicketHeadViewContent(
                    loginState = LoginState(true, false),
                    info = TicketWithActionsAndInfo(
                        ticketForMoa, null, null, null, null, false, null,
                        QRCodeTicketStatus.TICKET_WITH_QR, null, PreviewHelper.seatingInfo, false, null, null
                    ),
                    typo = LocalAppColorScheme.current.typo,
                    onPartnerLogoClicked = {},
                    onSellTicketClicked = {},
                    onActionClicked = {},
                    event = event,
                    locale = Locale.US,
                )
            }
        }
    }
}

/**
 * Preview of [PassTicketView] for a pass ticket with a QR code.
 */
@Preview(showBackground = true, name = "PassTicketView-with-QR", group = "wallet-app-ui")
@Composable
fun Preview_PassTicketView_WithQR() {
    val ticketWithPass: Ticket = PreviewHelper.getTicketWithPass()
    // If printData is null, the safe call keeps it null and the contract name override is dropped.
    val ticketWithPassCopy = ticketWithPass.copy(printData = ticketWithPass.printData?.copy(contractName = "Max Mustermann"))

    DynamicWalletAppTheme {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Built with TICKET_WITH_QR so the pass renders its QR variant.
            val ticketInfo =
                createTicketWithActionsAndInfo(ticketWithPassCopy, QRCodeTicketStatus.TICKET_WITH_QR)
            PassTicketView(
                info = ticketInfo,
                onActionClicked = {},
            )
        }
    }
}
