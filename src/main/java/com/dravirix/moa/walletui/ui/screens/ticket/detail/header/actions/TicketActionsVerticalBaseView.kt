/*
 * Lays out a ticket's actions as a column of buttons that the caller draws. For each ActionInfo it
 * builds a LinkProviderData from a private CTA-to-icon mapping, the localized info text and the
 * shared web event id, then calls componentButton with it. The caller decides how a button looks
 * and what a click does.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.LinkProviderData
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/**
 * The ticket's actions one below the other: each action becomes a [LinkProviderData] (its icon,
 * its text, the action) that [componentButton] draws.
 */
@Composable
fun TicketActionsVerticalBaseView(
    webEventId: String,
    ticketActions: List<ActionInfo>,
    modifier: Modifier = Modifier,
    componentButton: @Composable (LinkProviderData) -> Unit,
) {
    // Children are spaced by the theme's small size; an empty action list yields an empty column.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.small)) {
        // Buttons keep the list's order. Every entry gets webEventId as its link, and a null
        // infoText becomes an empty title rather than dropping the button.
        ticketActions.forEach { actionInfo ->
            componentButton(
                LinkProviderData(
                    icon = actionInfo.ticketActions.icon(),
                    title = actionInfo.infoText?.let { rememberLocalizedTextRes(it) }.orEmpty(),
                    link = webEventId,
                    ticketAction = actionInfo.ticketActions,
                )
            )
        }
    }
}

/**
 * Any CTA not listed here gets null, so its button has no icon. TransferStart is matched by type,
 * so every instance of it gets the forward icon, while the other cases compare against single
 * values.
 */
private fun TicketCTA.icon(): IconResourceEnum? = when (this) {
    TicketCTA.Basic.CALENDAR_SHARE -> IconResourceEnum.CALENDAR_SHARE
    TicketCTA.Basic.EVENT_SHARE -> IconResourceEnum.EVENT_SHARE
    TicketCTA.Basic.REQUEST_CANCELLATION -> IconResourceEnum.TICKET_CANCEL
    // Resale and fan sale share the same sell icon.
    TicketCTA.Basic.RESALE, TicketCTA.Basic.FAN_SALE -> IconResourceEnum.ticket_sell
    is TicketCTA.Transfer.TransferStart -> IconResourceEnum.CIRCLE_TICKET_FORWARD
    TicketCTA.Transfer.TransferReset -> IconResourceEnum.CANCEL_FORWARD
    else -> null
}
