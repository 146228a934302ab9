/*
 * Contract for sending events, screens and user properties to a native analytics backend.
 */
package com.dravirix.moa.core.api.analytics.delegate

interface NativeAnalyticsTracker {
    fun logEvent(eventName: String, params: Map<String, Any?>?)
    /**
     * The default ignores dispatchMode and forwards to the two-argument overload, and two-argument
     * calls bind there directly.
     */
    fun logEvent(
        eventName: String,
        params: Map<String, Any?>?,
        dispatchMode: TrackingEventDispatchMode = TrackingEventDispatchMode.STANDARD_EVENT,
    ) = logEvent(eventName, params)
    fun logScreen(screenName: String, params: Map<String, Any?>)
    fun setUserProperties(userMap: Map<String, String>)
    fun setUserProperty(key: String, value: String)
}
