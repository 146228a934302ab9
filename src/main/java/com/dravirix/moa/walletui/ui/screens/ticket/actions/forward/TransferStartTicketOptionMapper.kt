package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOption
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.models.TicketOptionKey

/** The ticket options a ticket's actions explain: a transfer start outside its window gives the TRANSFER option. */
class TransferStartTicketOptionMapper(private val transferStartInfoTextMapper: TransferStartInfoTextMapper) {
    fun map(ticketCTAs: List<TicketCTA>, eventZone: String?): List<TicketOption> =
        ticketCTAs.filterIsInstance<TicketCTA.Transfer.TransferStart>()
            .mapNotNull { transferStartInfoTextMapper.map(it.state, eventZone) }
            .distinct()
            .map { TicketOption(actionKey = TicketOptionKey.TRANSFER, message = it) }
}
