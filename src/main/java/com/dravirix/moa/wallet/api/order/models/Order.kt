/*
 * Holds order summary data; only the fan-sale seat base path is mutable, and it defaults to null.
 */
package com.dravirix.moa.wallet.api.order.models

import kotlin.time.Instant

public data class Order(
    val orderId: String,
    val orderDate: Instant?,
    val ticketQuantity: Int,
    val orderPrice: String?,
    val paymentState: OrderPaymentState?,
    var fanSaleUrlPathSeatBase: String? = null
)
