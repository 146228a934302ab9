package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

/**
 * Preview of the header for a cancelled, non-archived ticket in the dark theme.
 */
@Preview
@Composable
fun TicketHeadViewCancelMoaPreview_TicketDirect() {
    val previewDummyEvent: LiveEvent = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.provideOrderTicketWithOrderTicket()
    // If the ticket has no pass, the safe call leaves pass null, so the preview then shows an
    // uncancelled ticket. isArchived is forced false so that the cancelled pass, not the archive
    // state, drives the header.
    val ticketCancelled = ticket.copy(
        pass = ticket.pass?.copy(isCancelled = true),
        isArchived = false
    )

    DynamicWalletAppTheme(useDarkTheme = true) {
        // Surface supplies Material3 content colour under the dark theme. The second preview omits
        // it and renders directly on the column background.
        Surface {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(localAppColorScheme.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The model is built field by field so the status can be TICKET_WITH_QR while
                // ticketQrCode stays null. All callbacks are no-ops, so taps do nothing in the
                // preview.
                TicketHeadViewContent(
                    ticketInfo = TicketWithActionsAndInfo(
                        ticket = ticketCancelled,
                        ticketInfo = PreviewHelper.getTicketInfoMedium(),
                        ticketQrCode = null,
                        pendingOrderRef = null,
                        pendingOrderDeadline = null,
                        tentativeOrder = false,
                        checkInMsg = null,
                        ticketStatus = QRCodeTicketStatus.TICKET_WITH_QR,
                        manualTicketOpenNavAction = null,
                        seatingInfo = PreviewHelper.getSeatingInfo(),
                        isTransferable = false,
                        transferInfo = null,
                        resaleInfo = null
                    ),
                    loginState = LoginState(
                        isSignedInWithDefaultPassword = true,
                        isAccountWithTotpDevice = false
                    ),
                    typo = localAppColorScheme.current.typo,
                    openInNativeApp = {},
                    goToWallet = {},
                    showShareDialog = {},
                    liveEvent = previewDummyEvent,
                    locale = Locale.US,
                )
            }
        }
    }
}

/**
 * Preview of the header when the QR status is TICKET_WITH_QR_JUST_BEFORE.
 */
@Preview
@Composable
fun Preview_TicketHeadViewMOA_QRJustBeforeEvent() {
    val previewDummyEvent: LiveEvent = PreviewHelper.getPreviewDummyEvent()
    val ticket: Ticket = PreviewHelper.getTicketWithPass()

    DynamicWalletAppTheme(useDarkTheme = true) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(localAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only ticketStatus is passed. Every other field comes from the
            // createTicketWithActionsAndInfo helper for this ticket.
            TicketHeadViewContent(
                ticketInfo = ticket.createTicketWithActionsAndInfo(
                    ticketStatus = QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE
                ),
                loginState = LoginState(
                    isSignedInWithDefaultPassword = true,
                    isAccountWithTotpDevice = false
                ),
                typo = localAppColorScheme.current.typo,
                openInNativeApp = {},
                goToWallet = {},
                showShareDialog = {},
                liveEvent = previewDummyEvent,
                locale = Locale.US,
            )
        }
    }
}
