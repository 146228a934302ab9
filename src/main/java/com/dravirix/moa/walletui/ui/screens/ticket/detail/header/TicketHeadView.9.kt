package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

// Preview composables for the ticket head in its QR-just-before-event and login-broken states.
@Composable
fun Preview_TicketHeadViewP24_QRJustBeforeEvent() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        // The background is read from LocalAppColorScheme inside the theme block, so it follows
        // whatever scheme is in effect there.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three empty lambdas and the trailing Locale are passed by position after named
            // arguments, which Kotlin allows only while every named argument stays in its own
            // parameter slot, so reordering the named ones breaks this call. Locale.US keeps
            // locale-dependent text the same on every machine.
            TicketHeadViewContent(
                ticket = ticket.createTicketWithActionsAndInfo(QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE),
                loginState = LoginState(isEavMotuEnabled = true, isGuest = false),
                previewTypo = LocalAppColorScheme.current.typo,
                {},
                {},
                {},
                event = event,
                Locale.US
            )
        }
    }
}

@Composable
fun Preview_TicketHeadViewP24_LoginBroken() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This uses the ticket's default status and a guest login with isEavMotuEnabled off.
            TicketHeadViewContent(
                ticket = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isEavMotuEnabled = false, isGuest = true),
                previewTypo = LocalAppColorScheme.current.typo,
                {},
                {},
                {},
                event = event,
                Locale.US
            )
        }
    }
}

@Composable
fun Preview_TicketHeadView_MOA_LoginBroken() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val ticket = PreviewHelper.getTicketWithPass()
    DynamicWalletAppTheme(
        true
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalAppColorScheme.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This differs from the previous preview only in passing true to the theme and turning
            // isEavMotuEnabled on, so the guest state renders under both flag values.
            TicketHeadViewContent(
                ticket = ticket.createTicketWithActionsAndInfo(),
                loginState = LoginState(isEavMotuEnabled = true, isGuest = true),
                previewTypo = LocalAppColorScheme.current.typo,
                {},
                {},
                {},
                event = event,
                Locale.US
            )
        }
    }
}
