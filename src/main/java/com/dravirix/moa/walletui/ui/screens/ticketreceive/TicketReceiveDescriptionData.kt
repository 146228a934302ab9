package com.dravirix.moa.walletui.ui.screens.ticketreceive

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTextRes

/** Texts of the receive dialog for the current claim progress. */
data class TicketReceiveDescriptionData(
    val titleText: WalletTextRes?,
    val descriptionText: WalletTextRes?,
    val errorText: SDKErrorMessage?,
    val cancelButtonText: WalletTextRes?,
    val acceptButtonText: WalletTextRes?,
)
