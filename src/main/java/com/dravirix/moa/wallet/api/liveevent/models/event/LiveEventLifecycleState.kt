package com.dravirix.moa.wallet.api.liveevent.models.event

/**
 * Where an event stands in time: not started yet, running, or over.
 */
enum class LiveEventLifecycleState {
    StillValid,
    STARTED,
    ENDED,
}
