package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.wallet.generated.orderticket.OTV1Order

/**
 * The order ticket service: the customer's orders with their tickets.
 */
internal interface OTSRemoteApi {
    /**
     * Orders changed since [modifiedSince] (all orders when null). The second value is the
     * Last-Modified header to send next time; an unchanged state (304) gives null orders.
     */
    suspend fun getOrders(modifiedSince: String?): Result<Pair<List<OTV1Order>?, String?>>
}
