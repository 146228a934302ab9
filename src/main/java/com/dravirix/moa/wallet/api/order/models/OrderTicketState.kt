package com.dravirix.moa.wallet.api.order.models

enum class OrderTicketState(val value: String) {
    STANDARD("standard"),
    SOLD("sold"),
    CANCELLED("cancelled");

    companion object {
        /** Throws for an unknown value; callers wrap it in runCatching. */
        fun from(value: String): OrderTicketState = entries.first { it.value == value }
    }
}
