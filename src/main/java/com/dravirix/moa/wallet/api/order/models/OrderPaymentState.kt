package com.dravirix.moa.wallet.api.order.models

/**
 * Payment state of an order as delivered by the order ticket service.
 */
enum class OrderPaymentState(val value: String) {
    OPEN("open"),
    PAID("paid"),
    PARTIALLY_PAID("partially_paid"),
    CANCELLED("cancelled"),
}
