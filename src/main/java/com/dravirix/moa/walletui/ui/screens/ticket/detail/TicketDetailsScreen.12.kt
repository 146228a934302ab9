package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOption
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

// Preview of the ticket screen with a ticket options pill shown.
@Composable
fun TicketScreenPreview_WithTicketOptionsPill() {
    val ticket = PreviewHelper.getTicketWithPass()
    val event = PreviewHelper.getPreviewDummyEvent()
    // The copy replaces any options from the helper with a single TRANSFER option and forces
    // isPillVisible on, so the pill always renders in this preview.
    val ticketWithExtras =
        ticket.createTicketWithActionsAndInfo().copy(
            ticketOptions = listOf(
                TicketOption(
                    key = TicketOptionKey.TRANSFER,
                    text = "Forwarding option ends at Sunday 24.01.27, 11:00 PM."
                )
            ),
            isPillVisible = true
        )
    // LocalAppColorScheme.current is read inside this theme's content, so paymark takes the accent
    // the theme provides rather than the default outside it.
    DynamicWalletAppTheme {
        Surface {
            // Every callback is a no-op, and the user token is marked valid.
            TicketDetailScreen(
                postponedInfo = null,
                paymark = LocalAppColorScheme.current.accent,
                event = event,
                isLoading = false,
                loginState = LoginState(isUserTokenValid = true, false),
                ticketWithExtras = ticketWithExtras,
                onTicketAction = {},
                onTicketModalChanged = {},
                onTrackEvent = {},
                reloadTickets = {},
                currencyLocale = Locale("en", "GB"),
                onShowSnackBarError = {},
                onOpenWebView = {},
                isOffline = false,
                onOpenUrl = {},
                onLogin = {},
                showFanSale = false,
                onBack = {}
            )
        }
    }
}
