/*
 * One header link entry, with an optional icon and URL, a fixed title, and its TicketCTA action.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

data class LinkProviderData(
    var icon: IconResourceEnum?,
    val title: String,
    var link: String?,
    var ticketAction: TicketCTA
)
