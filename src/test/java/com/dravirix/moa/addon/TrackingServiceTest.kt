/*
 * Checks that the add-on tracking service passes screens, events and user properties to the host
 * app's analytics tracker only when functional tracking consent is stored. Each test starts the
 * SDK with a delegate provider whose tracker records every call as one text line in a blocking
 * queue. Assertions wait on that queue with a timeout rather than reading it at once.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.analytics.delegate.TrackingEventDispatchMode
import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.SdkTestEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingServiceTest {

    /** The host app's analytics tracker, as the delegate provider hands it to the SDK. */
    private class RecordingTracker : NativeAnalyticsTracker {
        /**
         * A blocking queue lets the test thread wait for calls made from any thread, and each line
         * is taken out once.
         */
        val calls = LinkedBlockingQueue<String>()
        override fun logEvent(eventName: String, params: Map<String, Any?>?) {
            calls += "event $eventName $params"
        }
        override fun logEvent(eventName: String, params: Map<String, Any?>?, dispatchMode: TrackingEventDispatchMode) {
            calls += "event $eventName $params $dispatchMode"
        }
        override fun logScreen(screenName: String, params: Map<String, Any?>) {
            calls += "screen $screenName $params"
        }
        /**
         * User property maps are not recorded, so calls to setUserProperties leave no trace.
         */
        override fun setUserProperties(userMap: Map<String, String>) = Unit
        override fun setUserProperty(key: String, value: String) {
            calls += "property $key=$value"
        }
    }

    private val tracker = RecordingTracker()

    @Before
    fun setUp() {
        // Delegates everything to TestDelegateProvider except the analytics tracker, which is this
        // test's recorder.
        SdkTestEnvironment.start(object : DelegateProvider by TestDelegateProvider() {
            override fun nativeAnalyticsTracker() = tracker
        })
    }

    @Test
    fun `events and screens reach the host tracker once functional tracking is consented`() = runBlocking {
        // Essential and functional consent are both stored here. The second test shows that
        // essential alone is not enough.
        CoreSDKDataFactory.permissionRepository().savePermittedTrackingConsents(
            listOf(TrackingConsentOption.ESSENTIAL, TrackingConsentOption.FUNCTIONAL),
        )
        val trackingService = AddonSDK.trackingService()

        trackingService.logScreen("overview")
        // A screen logged without parameters reaches the tracker with an empty map.
        assertEquals("screen overview {}", tracker.calls.poll(5, TimeUnit.SECONDS))
        // The dispatch mode selects the tracker overload that takes one. The name keeps its
        // leading dollar sign, escaped in the Kotlin string.
        trackingService.logEvent("\$experiment_started", mapOf("id" to 1), TrackingEventDispatchMode.RAW_EVENT_NAME)
        assertEquals("event \$experiment_started {id=1} RAW_EVENT_NAME", tracker.calls.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun `nothing is tracked without functional consent`() = runBlocking {
        CoreSDKDataFactory.permissionRepository().savePermittedTrackingConsents(listOf(TrackingConsentOption.ESSENTIAL))
        val trackingService = AddonSDK.trackingService()

        trackingService.logEvent("select_item", mapOf("id" to 1))
        trackingService.setUserProperty("login_status", "in")

        // One second with nothing queued shows that neither the event nor the user property was
        // passed on. The shorter wait is enough because only absence is checked.
        assertNull(tracker.calls.poll(1, TimeUnit.SECONDS))
    }
}
