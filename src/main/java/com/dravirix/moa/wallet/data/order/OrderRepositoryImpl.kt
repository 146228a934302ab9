/*
 * Maps stored orders into domain Order objects on top of WalletDBRepository, for single lookups,
 * lists and a flow per event.
 */
package com.dravirix.moa.wallet.data.order

import com.dravirix.moa.wallet.api.order.models.Order
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.domain.order.OrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class OrderRepositoryImpl(
    private val walletDBRepository: WalletDBRepository,
) : OrderRepository {

    /**
     * A null id gives null without a database call, and only the first row found is used.
     */
    override suspend fun findOrderById(orderId: String?): Order? =
        orderId?.let { walletDBRepository.loadOrders(listOf(it)).firstOrNull()?.toDomainModel() }

    override suspend fun loadOrders(orderIds: List<String>): List<Order> =
        walletDBRepository.loadOrders(orderIds).map { it.toDomainModel() }

    override fun watchOrdersForEvent(tdlEventId: String): Flow<List<Order>> =
        walletDBRepository.watchOrdersForEvent(tdlEventId).map { orders -> orders.map { it.toDomainModel() } }
}
