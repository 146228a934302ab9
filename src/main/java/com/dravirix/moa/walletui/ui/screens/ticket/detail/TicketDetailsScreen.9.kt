package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

// Preview content: every callback is a no-op.
@Composable
internal fun TicketScreenPreview_NoNotificationContent(
    ticket: Ticket,
    event: LiveEvent
) {
    // Surface gives the screen a themed background and content colour.
    Surface {
        // The ticket is wrapped with createTicketWithActionsAndInfo so the screen has actions and
        // info to render. The locale is fixed to en-GB so the output does not depend on the device
        // locale.
        TicketDetailScreen(
            modifier = null,
            accent = localAppColorScheme.current.accent,
            event = event,
            isOffline = false,
            loginState = LoginState(isLoggedIn = true, isGuestTicket = false),
            ticket = createTicketWithActionsAndInfo(ticket),
            onActionClick = {},
            onExpandedChange = {},
            onTrackEvent = {},
            onBackClick = {},
            locale = Locale("en", "GB"),
            onShowSnackbar = {},
            onOpenWebView = {},
            isTablet = false,
            onSellClick = {},
            onHelpClick = {},
            isPreview = false,
            onShowTicketBackScreen = {}
        )
    }
}

@Composable
fun TicketScreenMOAEticketPreview() {
    // Ticket and event both come from PreviewHelper, so no data source is needed.
    val openTicket = PreviewHelper.getETicket()
    val event = PreviewHelper.getPreviewDummyEvent()
    DynamicWalletAppTheme(true) {
        TicketScreenMOAEticketPreviewContent(openTicket, event)
    }
}
