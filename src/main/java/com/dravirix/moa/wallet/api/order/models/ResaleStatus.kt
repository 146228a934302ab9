package com.dravirix.moa.wallet.api.order.models

enum class ResaleStatus(val value: String) {
    NOT_IN_RESALE_PROCESS("not_in_resale_process"),
    ON_RESALE("on_resale"),
    RESOLD("resold");

    companion object {
        /** Throws for an unknown value; callers wrap it in runCatching. */
        fun from(value: String): ResaleStatus = entries.first { it.value == value }
    }
}
