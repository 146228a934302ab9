/*
 * Turns each ticket list into one Boolean for the legacy resale path: false whenever the new
 * resale feature is on, otherwise true if any ticket passes the resale check against its loaded
 * orders.
 */
package com.dravirix.moa.wallet.domain.fansale

import com.dravirix.moa.wallet.api.ticket.models.Ticket

import kotlinx.coroutines.flow.FlowCollector

internal class WatchIsFanSaleAllowedForEventCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val fanSaleService: FanSaleServiceImpl,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val tickets = value as List<Ticket>

        if (fanSaleService.useNewResaleFeature()) {
            collector.emit(false)
            return
        }

        val orders = fanSaleService.orderRepository.loadOrders(
            tickets.mapNotNull { it.orderTicket?.orderId },
        )

        // An empty ticket list emits false.
        collector.emit(tickets.any { fanSaleService.checkIfResaleAllowedFor(it, orders) })
    }
}
