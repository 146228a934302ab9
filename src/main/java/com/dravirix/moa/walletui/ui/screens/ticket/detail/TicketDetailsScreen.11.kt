package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.pass.models.PassState
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoElement
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import java.util.Locale

@Composable
fun TicketScreenPreview_ExpandedAuxiliaryInfo(
    ticket: Ticket,
    event: LiveEvent,
) = DynamicWalletAppTheme(true) {
    val info = createTicketWithActionsAndInfo(ticket)
    // LocalAppColorScheme.current is read inside the DynamicWalletAppTheme content, so the accent
    // comes from that theme rather than the composition local's default.
    TicketDetailScreen(
        null,
        LocalAppColorScheme.current.accent,
        event,
        true,
        LoginState(isUserLoggedIn = true, isGuestUser = false),
        info,
        { },
        { },
        { },
        { },
        Locale("en", "GB"),
        { },
        { },
        showDetails = false,
        onShare = { },
        onRefresh = { },
        isRefreshing = false,
        onRetry = { }
    )
}

@Composable
fun TicketScreenPreview_FanSale_MOA() {
    val ticket = PreviewHelper.getTicketWithPass().run {
        // Replaces whatever pass getTicketWithPass attached with a fresh preview pass forced into
        // RESALE state.
        copy(pass = PreviewHelper.providePass().copy(state = PassState.RESALE))
    }
    val event = PreviewHelper.getPreviewDummyEvent()
    val element = TicketInfoElement(
        header = TextResourceEnum.ticket_fansale_status,
        value = "On Sale",
        message = TextResourceEnum.ticket_fansale_status,
        highlight = InfoHighlightEnum.NONE
    )
    val wrapper = TicketInfoWrapper(
        title = TextResourceEnum.ticket_fansale_title,
        info = listOf(element)
    )
    // The wrapper is swapped in after createTicketWithActionsAndInfo, so only the single fan-sale
    // element is shown while the helper's other fields are kept.
    val info = createTicketWithActionsAndInfo(ticket).run {
        copy(infoWrapper = wrapper)
    }
    DynamicWalletAppTheme(true) {
        // Surface supplies the Material background and content colour behind the screen.
        Surface {
            TicketDetailScreen(
                null,
                LocalAppColorScheme.current.accent,
                event,
                false,
                LoginState(isUserLoggedIn = true, isGuestUser = false),
                info,
                { },
                { },
                { },
                { },
                Locale("en", "GB"),
                { },
                { },
                showDetails = false,
                onShare = { },
                onRefresh = { },
                isRefreshing = false,
                onRetry = { }
            )
        }
    }
}
