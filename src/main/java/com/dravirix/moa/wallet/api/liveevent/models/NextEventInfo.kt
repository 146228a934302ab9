package com.dravirix.moa.wallet.api.liveevent.models

/**
 * Summary for the overview: days until the next event and how many events were cancelled.
 */
data class NextEventInfo(
    val numberOfCancelledEvents: Int = 0,
    val nextEventInDays: Int? = null,
    val liveEvent: LiveEvent? = null,
)
