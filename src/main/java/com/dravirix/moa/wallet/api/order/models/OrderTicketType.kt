package com.dravirix.moa.wallet.api.order.models

enum class OrderTicketType(val value: String) {
    PASS("pass"),
    TICKET_DIRECT("ticket_direct"),
    E_TICKET("e_ticket"),
    STANDARD("standard");

    companion object {
        /** Throws for an unknown value; callers wrap it in runCatching. */
        fun from(value: String): OrderTicketType = entries.first { it.value == value }
    }
}
