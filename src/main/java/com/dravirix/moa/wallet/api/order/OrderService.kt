package com.dravirix.moa.wallet.api.order

import com.dravirix.moa.wallet.api.order.models.Order
import com.dravirix.moa.wallet.api.ticket.models.TicketInfoWrapper
import kotlinx.coroutines.flow.Flow

interface OrderService {
    fun watchOrdersForEvent(tdlEventId: String): Flow<List<Order>>

    /** Date, number and ticket count of an order; null without an order. */
    fun getOrderInfo(order: Order?): TicketInfoWrapper?

    suspend fun findOrderById(orderId: String?): Order?
}
