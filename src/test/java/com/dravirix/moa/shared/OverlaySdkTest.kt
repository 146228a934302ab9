/*
 * Checks the overlay service resolved from a global Koin container against the shared local
 * server, for an overlay that exists and for one the server answers with 404. setUp must keep its
 * order: the shared environment sets the CRM base URL and the server language, the device id is
 * stored, and then Koin is started with overlayModule; tearDown stops Koin again. The request path
 * is built from the device id, the overlay id and the language, so device-1, promo-1 and de give
 * OVERLAY_PATH/promo-1/de.
 */
package com.dravirix.moa.shared

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.shared.features.overlay.api.OverlayService
import com.dravirix.moa.shared.features.overlay.data.OverlayErrors
import com.dravirix.moa.shared.features.overlay.data.injection.overlayModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverlaySdkTest {
    private lateinit var server: TestHttpServer

    @Before
    fun setUp() {
        server = SharedSdkTestEnvironment.start()
        // The stored id is the device-1 segment of OVERLAY_PATH; a different id would miss both
        // routes.
        runBlocking { CoreSDKDataFactory.deviceDataRepository().storeDeviceId("device-1") }
        // The app loads overlayModule into its global Koin at start.
        startKoin { modules(overlayModule) }
    }

    @After
    fun tearDown() {
        // Koin refuses a second startKoin while a global context exists, so the next test's setUp
        // depends on this stop.
        stopKoin()
    }

    @Test
    fun `overlay by id is loaded from the CRM host for this device`() = runBlocking {
        server.route("$OVERLAY_PATH/promo-1/de") { TestHttpServer.Answer(200, OVERLAY_JSON, mapOf("Content-Type" to "application/json")) }

        val result = get<OverlayService>(OverlayService::class.java).requestOverlay("promo-1")

        assertTrue(result.toString(), result is OptionalServiceResult.Success)
        val overlay = (result as OptionalServiceResult.Success).resultObject!!
        assertEquals("Hello", overlay.pages.single().headline)
        assertEquals("https://crm.test/page", overlay.pages.single().contentURL)
        assertEquals("OK", overlay.actionButton?.text)
    }

    @Test
    fun `an overlay id the CRM does not know is an OverlayNotFound error`() = runBlocking {
        server.route("$OVERLAY_PATH/gone/de") { TestHttpServer.Answer(404) }

        val result = get<OverlayService>(OverlayService::class.java).requestOverlay("gone")

        // The cast throws if the 404 is mapped to anything other than an Error.
        assertTrue(result.toString(), (result as OptionalServiceResult.Error).sdkException is OverlayErrors.OverlayNotFound)
    }

    private companion object {
        const val OVERLAY_PATH = "/crm-notification-war/query/notification/overlay/app/device-1"
        const val OVERLAY_JSON = """
            {"pages":[{"headline":"Hello","text":"Body","contentURL":"https://crm.test/page"}],
             "actionButton":{"text":"OK","inAppLink":"app://x"}}
        """
    }
}
