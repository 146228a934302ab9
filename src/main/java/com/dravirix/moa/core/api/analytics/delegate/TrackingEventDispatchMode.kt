package com.dravirix.moa.core.api.analytics.delegate

/** STANDARD_EVENT lets the tracker map the event name, RAW_EVENT_NAME sends it as it is. */
enum class TrackingEventDispatchMode {
    STANDARD_EVENT,
    RAW_EVENT_NAME,
}
