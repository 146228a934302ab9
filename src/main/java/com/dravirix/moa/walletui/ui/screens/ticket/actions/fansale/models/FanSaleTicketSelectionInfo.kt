/*
 * Holds one ticket's row for fan-sale selection: its ticket data, seat view input, selected and
 * selectable flags, and an optional ineligibility hint.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models

import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo

data class FanSaleTicketSelectionInfo(
    val ticketInfo: FanSaleTicketInfo,
    val seatViewParams: SeatingInfo,
    val isSelected: Boolean,
    val isSelectable: Boolean,
    val ineligibilityHint: String? = null,
)
