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
import com.dravirix.moa.wallet.api.order.models.OrderETicketsUrls
import com.dravirix.moa.wallet.api.order.models.OrderTicketType
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

/**
 * Preview of the header for a service-provider-schema ticket with QR status TICKET_WITH_QR and
 * seating info, drawn on a fixed black background.
 */
@Preview(heightDp = 1024, showBackground = true)
@Composable
internal fun TicketHeadViewScannedMiCoPreview(
    ticket: Ticket = PreviewHelper.provideTicketWithServiceProviderSchema(),
    event: LiveEvent = PreviewHelper.getPreviewDummyEvent()
) {
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WalletColors.black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The three empty lambdas make every callback a no-op, so tapping in the preview
                // does nothing. Locale.US keeps formatting the same whatever the device locale.
                TicketHeadViewContent(
                    TicketWithActionsAndInfo(
                        ticket, PreviewHelper.ticketInfoMedium, null, null, null, false, null,
                        QRCodeTicketStatus.TICKET_WITH_QR, null, PreviewHelper.seatingInfo, false, null, null
                    ),
                    LoginState(true, false),
                    LocalAppColorScheme.current.typo,
                    {},
                    {},
                    {},
                    event,
                    Locale.US,
                )
            }
        }
    }
}

/**
 * Unlike the previous preview, this one uses the theme's background colour and passes no ticket
 * info.
 */
@Preview(widthDp = 420, heightDp = 600, showBackground = true)
@Composable
fun TicketHeadViewCancelMoaPreview_ETicket() {
    val event = PreviewHelper.getPreviewDummyEvent()
    // The order ticket is forced to E_TICKET with a view link and cancelIsRefundable is set, so
    // this preview shows that combination whatever the helper returns by default.
    val ticket = PreviewHelper.provideOrderTicketWithOrderTicket().let {
        // keeps the first property and clears the second one
        it.copy(
            it.component1(),
            null,
            cancelIsRefundable = true,
            orderTicket = it.orderTicket?.copy(
                ticketType = OrderTicketType.E_TICKET,
                eTicketLinks = OrderETicketsUrls(viewTicket = "asd",)
            )
        )
    }
    DynamicWalletAppTheme(true) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColorScheme.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The second argument is null here, where the scanned preview passes
                // PreviewHelper.ticketInfoMedium.
                TicketHeadViewContent(
                    TicketWithActionsAndInfo(
                        ticket, null, null, null, null, false, null,
                        QRCodeTicketStatus.TICKET_WITH_QR, null, PreviewHelper.seatingInfo, false, null, null
                    ),
                    LoginState(true, false),
                    LocalAppColorScheme.current.typo,
                    {},
                    {},
                    {},
                    event,
                    Locale.US,
                )
            }
        }
    }
}
