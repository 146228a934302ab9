/*
 * For the new resale path, turns each ticket list into one Boolean: false when the new feature is
 * off, false when pass-based and active order-based resale tickets are mixed, and otherwise
 * whether any ticket passes the resale check.
 */
package com.dravirix.moa.wallet.domain.fansale

import com.dravirix.moa.wallet.api.order.models.isResaleAllowed
import com.dravirix.moa.wallet.api.pass.models.isResaleAllowed
import com.dravirix.moa.wallet.api.ticket.models.Ticket

import kotlinx.coroutines.flow.FlowCollector

internal class WatchResaleAllowedForEventCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val fanSaleService: FanSaleServiceImpl,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val tickets = value as List<Ticket>
        if (fanSaleService.useNewResaleFeature().not()) {
            collector.emit(false)
            return
        }

        // Orders load once and feed both the active-order check and the final resale check.
        val orders = fanSaleService.orderRepository.loadOrders(
            tickets.mapNotNull { it.orderTicket?.orderId },
        )

        val hasReturningTickets =
            tickets.any { it.pass?.isResaleAllowed() == true }
        val hasActiveOrderResale =
            tickets.any { ticket ->
                if (ticket.pass != null) {
                    // A ticket with a pass never counts as order-based, even if it also has an
                    // order ticket.
                    false
                } else {
                    val orderTicket = ticket.orderTicket
                    orderTicket != null && fanSaleService.isOrderTicketIsActive(ticket, orders) && orderTicket.isResaleAllowed()
                }
            }

        // Pass-based and order-based resale tickets mixed in one event: resale is not offered
        val areTicketsChangingPassFeature = hasReturningTickets && hasActiveOrderResale

        collector.emit(
            if (areTicketsChangingPassFeature) {
                false
            } else {
                // For example, one pass ticket that allows resale and no order tickets makes the
                // mix false, so this check decides the result.
                tickets.any { fanSaleService.checkIfResaleAllowedFor(it, orders) }
            },
        )
    }
}
