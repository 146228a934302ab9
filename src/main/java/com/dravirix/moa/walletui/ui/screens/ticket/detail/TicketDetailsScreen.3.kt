package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.TicketHeadView
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.TicketOptionsPillButton
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketActionData
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketWithActionsAndInfo
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.isLight
import java.util.Locale

// Item body that lays out the ticket header, its options button and the
// spacing around them.
@Composable
private fun LazyItemScope.TicketDetailItemContent(
    ticketInfo: TicketWithActionsAndInfo,
    useActionBackground: Boolean,
    backgroundColor: Color,
    event: LiveEvent,
    loginState: LoginState,
    onLoginClick: (String) -> Unit,
    onActionClick: (TicketActionData) -> Unit,
    onDetailsClick: () -> Unit,
    onOptionsClick: () -> Unit,
    showShareAction: Boolean,
    locale: Locale
) {
    // useActionBackground takes precedence, and backgroundColor is then ignored.
    val background = if (useActionBackground) localAppColorScheme.current.actionBackground else backgroundColor
    val hasPass = ticketInfo.ticket.pass != null

    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().background(background)) {
            // A ticket with a pass gets more room above the header (xl instead of large), and more
            // below it in the spacer branch.
            VerticalSpacer(if (hasPass) localAppSizes.current.xl else localAppSizes.current.large)
            // Contrast is judged on the background actually drawn, which is the action color when
            // useActionBackground is set, not necessarily backgroundColor.
            val light = background.isLight()

            // Keyed on ticketInfo and onActionClick because the lambda captures both.
            // TicketHeadView keeps the same instance across recompositions, and a new ticket never
            // gets a stale tdlTicketId.
            val onShared = remember(ticketInfo, onActionClick) {
                { result: LinkProviderData ->
                    Log.d("TicketDetailScreen", "onSharedClicked from TicketHeadView : $result")
                    // A share result is forwarded as an ordinary ticket action, tagged with this
                    // ticket's tdlTicketId.
                    onActionClick(
                        TicketActionData(
                            tdlTicketId = ticketInfo.ticket.tdlTicketId,
                            action = result.ticketAction
                        )
                    )
                }
            }

            TicketHeadView(
                ticketInfo = ticketInfo,
                event = event,
                onShared = onShared,
                loginState = loginState,
                isLight = light,
                onLoginClick = onLoginClick,
                onDetailsClick = onDetailsClick,
                locale = locale,
                modifier = Modifier.fillMaxWidth(),
                showShareAction = showShareAction
            )

            // The options button takes the place of the bottom spacer, so its small vertical
            // padding is the only gap below the header.
            if (ticketInfo.showTicketOptionsButton) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = localAppSizes.current.small),
                    contentAlignment = Alignment.Center
                ) {
                    TicketOptionsPillButton(
                        text = rememberLocalizedTextRes(WalletTextRes.ux_my_ticket_info_option),
                        onClick = onOptionsClick
                    )
                }
            } else {
                VerticalSpacer(if (hasPass) localAppSizes.current.large else localAppSizes.current.default)
            }
        }
    }
}
