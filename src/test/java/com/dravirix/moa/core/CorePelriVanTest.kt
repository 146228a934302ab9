package com.dravirix.moa.core

import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
    private val requestedPaths = mutableListOf<String>()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            requestedPaths += exchange.requestURI.path
            val bytes = """{"f":{"new_checkout":{"t":0,"v":{"b":true}},"banner":{"t":1,"v":{"s":"spring"}}}}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("pelrivan.baseUrl", "http://localhost:${server.address.port}")
    }

    @After
    fun tearDown() {
        System.clearProperty("pelrivan.baseUrl")
        server.stop(0)
    }

    @Test
    fun `flags come from the key in the SDK configuration and fall back to defaults`() = runBlocking {
        CoreSDK.sdkLifecycleService().storeSDKConfiguration(SDKConfiguration())
        assertFalse(CoreSDK.pelriVanService().getBoolean("new_checkout", false))

        CoreSDK.sdkLifecycleService().storeSDKConfiguration(SDKConfiguration(pelriVanSdkKey = "sdk-key-1", platform = "DE"))
        val service = CoreSDK.pelriVanService()

        assertTrue(service.getBoolean("new_checkout", false))
        assertEquals("spring", service.getString("banner", "none"))
        assertEquals("none", service.getString("new_checkout", "none"))
        assertEquals(mapOf("new_checkout" to true, "banner" to "spring"), service.getAllValues())
        assertTrue(requestedPaths.all { it == "/configuration-files/sdk-key-1/config.json" })
    }
}
