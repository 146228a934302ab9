/*
 * Checks that CoreSDK.pelriVanService reads flags from the configuration file named by the SDK key
 * in the stored SDKConfiguration. The file is served by a local TestHttpServer whose address
 * reaches the service through the pelrivan.baseUrl system property. The service must answer with
 * the caller's default when no key is set or when a flag has another type.
 */
package com.dravirix.moa.core

import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.network.TestHttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class CorePelriVanTest {
    private lateinit var server: TestHttpServer

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        server = TestHttpServer()
        // The file holds a boolean flag new_checkout and a string flag banner. No other path is
        // routed, so any other request gets 404.
        server.route("/configuration-files/sdk-key-1/config.json") {
            TestHttpServer.Answer(200, """{"f":{"new_checkout":{"t":0,"v":{"b":true}},"banner":{"t":1,"v":{"s":"spring"}}}}""")
        }
        System.setProperty("pelrivan.baseUrl", server.baseUrl)
    }

    @After
    fun tearDown() {
        // Cleared so the property does not reach other tests running in the same JVM.
        System.clearProperty("pelrivan.baseUrl")
        server.close()
    }

    @Test
    fun `flags come from the key in the SDK configuration and fall back to defaults`() = runBlocking {
        CoreSDK.sdkLifecycleService().storeSDKConfiguration(SDKConfiguration())
        // With no SDK key stored, the read must fall back to the given default.
        assertFalse(CoreSDK.pelriVanService().getBoolean("new_checkout", false))

        CoreSDK.sdkLifecycleService().storeSDKConfiguration(SDKConfiguration(pelriVanSdkKey = "sdk-key-1", platform = "DE"))
        val service = CoreSDK.pelriVanService()

        assertTrue(service.getBoolean("new_checkout", false))
        assertEquals("spring", service.getString("banner", "none"))
        // new_checkout holds a boolean, so asking for it as a string gives the default "none".
        assertEquals("none", service.getString("new_checkout", "none"))
        assertEquals(mapOf("new_checkout" to true, "banner" to "spring"), service.getAllValues())
        // Every request must have gone to the path built from the stored key.
        assertTrue(server.requests.all { it.uri == "/configuration-files/sdk-key-1/config.json" })
    }
}
