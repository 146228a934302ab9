package com.dravirix.moa.walletui.ui.screens.ticket.actions

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA

/**
 * Asks the SDK to prepare the ticket for the action; the action may run only when that succeeds.
 * An unknown ticket allows nothing.
 */
class ActionAllowedUseCase(private val ticketService: TicketService) {
    suspend fun call(tdlTicketId: String?, tdlEventId: String?, ticketCTA: TicketCTA): Boolean {
        if (tdlTicketId == null || tdlEventId == null) return false
        val ticket = ticketService.getTicket(tdlTicketId = tdlTicketId, tdlEventId = tdlEventId) ?: return false
        return ticketService.prepareForActionOnTicket(ticket, tdlEventId, ticketCTA) is ServiceResult.Success
    }
}
