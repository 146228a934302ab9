/*
 * Each call launches its own coroutine and returns at once; consent and tracker are looked up anew
 * inside that coroutine, so a consent change applies to the next call. With the default
 * multi-threaded dispatcher, calls can reach the tracker in a different order from the one in
 * which they were made.
 */
package com.dravirix.moa.addon.domain.tracking

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.permission.PermissionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hands each call to the host app's [NativeAnalyticsTracker] from the SDK configuration's
 * delegate provider, once the stored consents include [TrackingConsentOption.FUNCTIONAL]. Without
 * that consent, or without a configured tracker, the call is dropped.
 */
class TrackingServiceImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val permissionRepository: PermissionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : TrackingService {

    /**
     * SupervisorJob keeps one failing tracker call from cancelling the scope, and with it every
     * later call.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Null params become an empty map here, while logEvent passes null on unchanged.
     */
    override fun logScreen(screenName: String, params: Map<String, Any?>?) =
        dispatch { it.logScreen(screenName, params.orEmpty()) }

    override fun logEvent(
        eventName: String,
        params: Map<String, Any?>?,
        dispatchMode: TrackingEventDispatchMode,
    ) = dispatch { it.logEvent(eventName, params, dispatchMode) }

    override fun setUserProperty(name: String, value: String) =
        dispatch { it.setUserProperty(name, value) }

    private fun dispatch(call: (NativeAnalyticsTracker) -> Unit) {
        scope.launch {
            // Consent is checked before the tracker is fetched; if either is missing, the call is
            // dropped silently.
            if (TrackingConsentOption.FUNCTIONAL !in permissionRepository.getPermittedTrackingConsents()) return@launch
            val tracker = sdkConfigRepository.getDelegateProvider()?.nativeAnalyticsTracker() ?: return@launch
            call(tracker)
        }
    }
}
