package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton

/** Pill below the ticket head that opens the sheet explaining the ticket's options. */
@Composable
fun TicketOptionsPillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WalletSecondaryButton(text = text, onClick = onClick, modifier = modifier)
}
