package com.dravirix.moa.addon.api.tracking

import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode

/**
 * Analytics entry point of the SDKs. Calls return at once; the host's tracker gets them only when
 * the user has granted the functional tracking consent.
 */
interface TrackingService {
    fun logScreen(screenName: String, params: Map<String, Any?>? = null)

    fun logEvent(
        eventName: String,
        params: Map<String, Any?>? = null,
        dispatchMode: TrackingEventDispatchMode = TrackingEventDispatchMode.STANDARD_EVENT,
    )

    fun setUserProperty(name: String, value: String)
}
