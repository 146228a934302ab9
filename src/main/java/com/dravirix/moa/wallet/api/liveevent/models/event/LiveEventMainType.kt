package com.dravirix.moa.wallet.api.liveevent.models.event

/**
 * Main type of an event, stored as the ECS main type value.
 */
enum class LiveEventMainType(val value: String) {
    OTHER("other"),
    TICKET("ticket"),
    MEMBERCLUB("memberclub"),
    LINK_EVENT("link_event"),
    VOUCHER("voucher"),
    PACKAGE("package"),
    PRODUCT("product");

    companion object {
        /** Throws for an unknown value; callers wrap it in runCatching. */
        fun from(value: String): LiveEventMainType = entries.first { it.value == value }
    }
}
