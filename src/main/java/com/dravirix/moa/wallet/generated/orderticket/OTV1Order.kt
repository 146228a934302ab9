/*
 * Serializable order from the order ticket service with its sum and payment state. Number, date,
 * ticket count, sum and payment state are required, while tickets default to an empty list.
 */
package com.dravirix.moa.wallet.generated.orderticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An order of the order ticket service with its tickets.
 */
@Serializable
data class OTV1Order(
    val orderNumber: Long,
    val orderDate: String,
    val ticketsNumber: Long,
    val orderSum: OTV1OrderSum,
    val paymentState: OTV1PaymentState,
    val fansaleUrlPathSeatBase: String? = null,
    val tickets: List<OTV1Ticket> = emptyList(),
)

@Serializable
data class OTV1OrderSum(
    val formatted: String? = null,
)

/**
 * Both payment fields are optional; financialState stays a raw number that is not interpreted
 * here.
 */
@Serializable
data class OTV1PaymentState(
    val financialState: Int? = null,
    val state: State? = null,
) {
    @Serializable
    enum class State(val value: String) {
        @SerialName("open") OPEN("open"),
        @SerialName("paid") PAID("paid"),
        @SerialName("partially_paid") PARTIALLY_PAID("partially_paid"),
        @SerialName("cancelled") CANCELLED("cancelled"),
    }
}
