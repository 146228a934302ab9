package com.dravirix.moa.walletui.domain.usecases.fansale

import com.dravirix.moa.core.api.common.getOrNull
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider

/**
 * The fan sale page for the selected tickets of an event, with the app's UTM parameters; null
 * when the tickets are unknown or the platform gives no link.
 */
class PrepareFanSaleLinkUseCase(
    private val walletUIConfigProvider: WalletUIConfigProvider,
    private val fansaleService: FanSaleService,
    private val ticketService: TicketService,
) {
    suspend fun call(ticketIds: List<String>, tdlEventId: String): String? {
        val tickets = ticketService.getTickets(ticketIds, tdlEventId)
        if (tickets.isEmpty()) return null
        val url = fansaleService.getFanSaleURLForSelectedTickets(tickets).getOrNull() ?: return null
        val utm = walletUIConfigProvider.getUtmTrackingParams()?.trimStart('?', '&')?.takeIf { it.isNotBlank() }
            ?: return url
        return url + (if (url.contains('?')) "&" else "?") + utm
    }
}
