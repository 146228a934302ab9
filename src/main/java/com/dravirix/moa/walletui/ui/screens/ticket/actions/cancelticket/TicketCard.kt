/*
 * Draws one stateless, selectable ticket card. The caller owns the selection: a tap on the card
 * and a tap on the check box both report the same CancelTicketInfo through onTicketClicked.
 * isDisabled turns off both tap targets together.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.models.CancelTicketInfo
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** A ticket of the cancellation selection: a check box, its price category, area, price and extra infos. */
@Composable
internal fun TicketCard(
    ticketInfo: CancelTicketInfo,
    isSelected: Boolean,
    isDisabled: Boolean,
    onTicketClicked: (CancelTicketInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable sits between border and padding, so the padded area also reacts to taps while the
    // border stays outside it.
    Row(
        modifier = modifier
            .border(1.dp, LocalAppColorScheme.current.cardOutline, LocalAppShapes.current.large)
            .clickable(enabled = !isDisabled) { onTicketClicked(ticketInfo) }
            .padding(LocalAppSizes.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The new checked value is ignored; checked comes only from isSelected, so the box changes
        // only when the caller's state does.
        Checkbox(checked = isSelected, onCheckedChange = { onTicketClicked(ticketInfo) }, enabled = !isDisabled)
        // weight(1f) takes the remaining width, which pushes the price to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            // Each optional line is left out when null, so cards differ in height;
            // CancelTicketViewModel's mapping leaves eventName and price null.
            ticketInfo.eventName?.let { WalletText(text = it, style = LocalAppTypography.current.bodyMediumBold) }
            ticketInfo.priceCategory?.let { WalletText(text = it, style = LocalAppTypography.current.bodyMediumBold) }
            ticketInfo.areaName?.let { WalletText(text = it) }
            ticketInfo.additionalInfos.forEach { WalletText(text = it, style = LocalAppTypography.current.bodySmall) }
        }
        ticketInfo.price?.let { WalletText(text = it) }
    }
}
