/*
 * Adapts one FanSaleTicketSelectionInfo to the shared SelectableTicketView, passing the seat
 * parameters, the selection state and the personalization straight through.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.PersonalizationName
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.SelectableTicketView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/** One ticket of the fan-sale selection: its seat, the personalization name and the check box. */
@Composable
internal fun FanSaleTicketItem(
    ticketWithInfo: FanSaleTicketSelectionInfo,
    onTicketClicked: (FanSaleTicketInfo) -> Unit,
) {
    val ticketInfo = ticketWithInfo.ticketInfo
    // isSelectable drives both isEnabled and showSelectionBox, so an unselectable ticket shows
    // without a check box and is passed as not enabled. The click reports the inner
    // FanSaleTicketInfo rather than the wrapper. A PersonalizationName is built only when
    // personalizationData exists, and otherwise null is passed. The two padding calls add
    // horizontal and bottom spacing.
    SelectableTicketView(
        seatViewParams = ticketWithInfo.seatViewParams,
        isEnabled = ticketWithInfo.isSelectable,
        onTicketClicked = { onTicketClicked(ticketInfo) },
        modifier = Modifier
            .padding(horizontal = LocalAppSizes.current.default)
            .padding(bottom = LocalAppSizes.current.default),
        showSelectionBox = ticketWithInfo.isSelectable,
        isChecked = ticketWithInfo.isSelected,
        personalization = ticketInfo.personalizationData?.let { PersonalizationName(it.firstName, it.lastName) },
        additionalInformation = ticketInfo.additionalInformation,
    )
}
