/*
 * Builds one sample ticket from PreviewHelper.getTicketWithPass() and renders it through
 * DetailTicketView. The ticket has a transfer-start action in its active window, and the long
 * pass-assigned transfer text serves as its info line.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoBasic
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.PreviewHelper

/** Preview content for DetailTicketView. */
internal object ComposableSingletonsDetailTicketView {
    /**
     * Both callbacks ignore their two arguments, so tapping the barcode or an action does nothing.
     * forBasket, showBarcodeButton and withBarcode are all true, topWarningTextRes is null, and
     * the padding comes from the default size in localAppSizes.
     */
    val ticketWithPass: @Composable () -> Unit = {
        val ticketSale: Ticket = PreviewHelper.getTicketWithPass()
        val ticketInfo = TicketInfoBasic(
            null,
            actionInfo = ActionInfo(
                ticketActions = TicketCTA.Transfer.TransferStart(TicketCTA.Transfer.TransferStart.State.ActiveWindow(null)),
                infoText = TextResourceEnum.info_pass_assigned_transfer_action_long
            )
        )
        DetailTicketView(
            ticketSale = ticketSale,
            ticketInfo = ticketInfo,
            salesOfferId = "213",
            forBasket = true,
            onBarcode = { _, _ -> },
            onCTA = { _, _ -> },
            showBarcodeButton = true,
            modifier = Modifier.padding(localAppSizes.current.default),
            topWarningTextRes = null,
            withBarcode = true
        )
    }
}
