/*
 * Checks the tracking consent flow and the tracker experiment flags through trackingModule, with
 * SdkTestEnvironment backed by a TestDelegateProvider. The consent test initialises the consent
 * service and opens the consent activity from the intent the service builds. It then hands a
 * consent answer straight to the controller's consent manager, as the page would, and checks that
 * the screen finishes, that the permitted consents reach CoreSDK and that URLs gain the consent
 * string. waitUntil idles the main looper between polls, so callbacks posted to it run.
 */
package com.dravirix.moa.android.features.tracking

import android.content.Intent
import androidx.activity.ComponentActivity
import com.dravirix.moa.android.features.tracking.common.injection.trackingModule
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService
import com.dravirix.moa.android.features.tracking.ui.consent.ConsentLinkHandler
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingContentActivity
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.network.SdkTestEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TrackingConsentTest {

    /**
     * Shared with the SDK in setUp. The experiment test writes its remoteConfig map here.
     */
    private val delegates = TestDelegateProvider()

    @Before
    fun setUp() {
        SdkTestEnvironment.start(delegates)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The app binds the link handler to its web view; the consent layer only hands links on.
            modules(trackingModule, module { factory<ConsentLinkHandler> { ConsentLinkHandler { _, _ -> } } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `consent screen closes once the user chose, and the choice is kept and shared`() {
        val koin = KoinPlatform.getKoin()
        val service = koin.get<TrackingConsentService>()
        // Initialised with test ids before any consent query.
        service.init("cmp-test", "consent.test")
        assertFalse(service.hasUserChosenTrackingConsents())
        // Before any choice, the consent screen is shown even when consent is not required.
        assertTrue(service.shouldShowConsent(consentRequired = false))

        // The host activity only serves as the Context for building the consent intent.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val intent: Intent = service.getTrackingConsentActivityIntent(host, jumpToSettings = false)
        val consentScreen = Robolectric.buildActivity(TrackingContentActivity::class.java, intent).setup().get()
        // The layer answers as its page does through the SDK bridge once the user has chosen.
        Thread.sleep(200)
        // Purposes c1, c2 and c9 are granted and c3 is denied. The assertion below expects this
        // answer to leave ESSENTIAL and FUNCTIONAL as the permitted consents.
        koin.get<TrackingConsentController>().consentManagerInstance.onConsentReceived(
            "CPconsent",
            """{"cmpString":"CPconsent","purposeConsents":{"c1":true,"c2":true,"c3":false,"c9":true}}""",
        )

        waitUntil { consentScreen.isFinishing }
        // Permitted consents are stored asynchronously, so the test waits until the list is
        // non-empty before comparing it.
        waitUntil { runBlocking { CoreSDK.permissionService().getPermittedTrackingConsents().isNotEmpty() } }
        assertEquals(
            listOf(TrackingConsentOption.ESSENTIAL, TrackingConsentOption.FUNCTIONAL),
            runBlocking { CoreSDK.permissionService().getPermittedTrackingConsents() },
        )
        // Once a choice exists, the screen is shown only when the caller says consent is required.
        assertFalse(service.shouldShowConsent(consentRequired = false))
        assertTrue(service.shouldShowConsent(consentRequired = true))
        // The consent string is added as a cmpimport parameter after the existing query and before
        // the fragment.
        assertEquals(
            "https://shop.test/basket?x=1&cmpimport=CPconsent#top",
            service.enrichUrlWithConsentSDKInfo("https://shop.test/basket?x=1#top"),
        )
        // A URL that already has cmpimport is returned unchanged, old value included.
        assertEquals(
            "https://shop.test/?cmpimport=old",
            service.enrichUrlWithConsentSDKInfo("https://shop.test/?cmpimport=old"),
        )
    }

    @Test
    fun `trackers follow their experiment flags, off when a flag is missing`() {
        // Flags are given as strings. Only two of the three trackers get a key, so the third is
        // expected to read as off.
        delegates.remoteConfig = mapOf("mixpanel_enabled" to "true", "braze_enabled" to "false")
        val experiments = KoinPlatform.getKoin().get<TrackingExperimentService>()

        assertTrue(experiments.isMixpanelEnabled())
        assertFalse(experiments.isBrazeEnabled())
        assertFalse(experiments.isEvsatecEnabled())
    }

    /**
     * Polls every 20 ms for up to 5 s, then re-checks so a timeout fails as an assertion.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
