/*
 * Order lookups: one order by id, a batch by ids, and a live stream of the orders of one TDL
 * event.
 */
package com.dravirix.moa.wallet.domain.order

import com.dravirix.moa.wallet.api.order.models.Order
import kotlinx.coroutines.flow.Flow

interface OrderRepository {
    suspend fun findOrderById(orderId: String?): Order?

    suspend fun loadOrders(orderIds: List<String>): List<Order>

    fun watchOrdersForEvent(tdlEventId: String): Flow<List<Order>>
}
