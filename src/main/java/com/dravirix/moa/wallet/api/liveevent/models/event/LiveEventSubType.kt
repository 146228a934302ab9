package com.dravirix.moa.wallet.api.liveevent.models.event

/**
 * Sub type of an event, stored as the ECS sub type value.
 */
enum class LiveEventSubType(val value: String) {
    DEFAULT("default"),
    NON_TIMED_EXTRA("non_timed_extra"),
    TIMED_EXTRA("timed_extra"),
    NON_TIMED_WITH_VENUE("non_timed_with_venue");

    companion object {
        /** Throws for an unknown value; callers wrap it in runCatching. */
        fun from(value: String): LiveEventSubType = entries.first { it.value == value }
    }
}
