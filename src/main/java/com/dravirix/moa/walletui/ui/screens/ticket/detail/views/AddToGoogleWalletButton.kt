package com.dravirix.moa.walletui.ui.screens.ticket.detail.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton

/**
 * Button below an e-ticket that hands its wallet pass to Google Wallet. No text resource names this
 * button, so it carries Google's own button label.
 */
@Composable
fun AddToGoogleWalletButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WalletPrimaryButton(
        text = GOOGLE_WALLET_BUTTON_LABEL,
        onClick = onClick,
        modifier = modifier,
    )
}

private const val GOOGLE_WALLET_BUTTON_LABEL = "Add to Google Wallet"
