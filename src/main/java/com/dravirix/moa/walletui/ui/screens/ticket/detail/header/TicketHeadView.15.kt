package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.walletui.ui.screens.ticket.detail.createTicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

// Preview of a pass ticket without a QR code, with a ticket holder name in its print data.
@Composable
fun Preview_PassTicketView_NoQR() {
    // If the pass ticket has no print data, printData stays null and no holder name is set,
    // because the safe call skips the copy.
    val ticket = PreviewHelper.getTicketWithPass().let { it.copy(printData = it.printData?.copy(name = "Max Mustermann")) }

    // LocalAppColorScheme.current is read inside this theme block, so the column background uses
    // the colors the theme provides.
    DynamicWalletAppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColorScheme.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty lambda makes the second argument do nothing in this preview.
            PassTicketView(
                createTicketWithActionsAndInfo(
                    ticket,
                    QRCodeTicketStatus.TICKET_WITHOUT_QR
                ),
                {}
            )
        }
    }
}
