/*
 * Renders two parts of a ticket's header: a column with the status texts of a TicketInfoMedium,
 * and the list of header actions. TicketActionView turns the API Action list into ActionInfo
 * values and hands them, with the web event id and the click callback, to
 * SecondaryTicketActionsView, so header clicks reach the caller as LinkProviderData. Both
 * composables take their sizes and typography from the theme locals.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.wallet.api.ticket.models.Action
import com.dravirix.moa.wallet.api.ticket.models.ActionInfo
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoMedium
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.ticket.detail.header.actions.SecondaryTicketActionsView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** The ticket's state above its hint, in the header's text colour; a missing one is left out. */
@Composable
internal fun TicketStatusInfoView(
    textColor: Color,
    statusInfo: TicketInfoMedium,
    modifier: Modifier = Modifier,
) {
    // Spans the full width and adds the theme's default size as bottom padding, so the gap below
    // stays the same even when both texts are null and the column is otherwise empty.
    Column(modifier = modifier.fillMaxWidth().padding(bottom = LocalAppSizes.current.default)) {
        // The state text, when present, comes first and uses the bold body style.
        statusInfo.stateText?.let {
            WalletText(text = rememberLocalizedTextRes(it), color = textColor, style = LocalAppTypography.current.bodyMediumBold)
        }
        // The hint sits below it in the same colour and keeps WalletText's own style.
        statusInfo.hintText?.let {
            WalletText(text = rememberLocalizedTextRes(it), color = textColor)
        }
    }
}

/** The actions shown in the ticket head, as text buttons one below the other. */
@Composable
internal fun TicketActionView(
    webEventId: String,
    ticketInfoActions: List<Action>,
    onSharedClicked: (LinkProviderData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the incoming list, so the mapping reruns only when the caller passes a different
    // list; each Action keeps its action and text resource, in the same order.
    val actions = remember(ticketInfoActions) { ticketInfoActions.map { ActionInfo(it.action, it.textResource) } }
    // onSharedClicked is passed on as onActionClicked, so every action in the list reports through
    // this one callback.
    SecondaryTicketActionsView(
        webEventId = webEventId,
        ticketActions = actions,
        modifier = modifier,
        onActionClicked = onSharedClicked,
    )
}
