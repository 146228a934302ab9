/*
 * Tests CoreSDK's config service against TestHttpServer routes for the remote config and for a
 * one-time account token. Before any service call, setUp sets the app context, points the remote
 * config API at the server, and sets a delegate with customer C-7 and the server language "de".
 * The first test triggers a fetch, polls until the affiliate is stored, then checks the derived
 * web URLs and the requests the server saw. The second test replaces the configuration with an
 * empty one and expects MissingConfiguration, with no request sent.
 */
package com.dravirix.moa.core

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.models.ResaleLegalLinks
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.TestHttpServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class CoreConfigServiceTest {
    private lateinit var server: TestHttpServer
    private lateinit var host: String

    @Before
    fun setUp() {
        // Registers the Robolectric application as the app context that splitties code reads.
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        server = TestHttpServer()
        host = server.baseUrl
        // secureExchangeBaseUrl is set to this server, so the token exchange also lands here.
        // unknownField must not stop the config from parsing.
        server.route("/v1/config") {
            TestHttpServer.Answer.json("""{"host":"shop","affiliate":"AFF","webshopHostSSL":"shop.example",
                    "weborderLinkUrl":"https://shop.example/orders?lang={lang}",
                    "resaleTermsConditionLinkUrl":"https://shop.example/resale-terms",
                    "secureExchangeBaseUrl":"$host","unknownField":1}""")
        }
        server.route("/v1/account-token/web") { TestHttpServer.Answer.json("""{"token":"one-time"}""") }
        CoreSDK.sdkLifecycleService().storeSDKConfiguration(
            SDKConfiguration(remoteConfigApiConfig = SDKApiConfiguration(baseUrl = host))
        )
        CoreSDK.sdkLifecycleService().setDelegateService(TestDelegateProvider(customerId = "C-7"))
        CoreSDK.languageService().setServerLanguage("de")
    }

    @After
    fun tearDown() {
        // Closes the server opened in setUp.
        server.close()
    }

    @Test
    fun `remote config is loaded from the configured host and gives the web URLs`() = runBlocking {
        val configService = CoreSDK.configService()

        configService.triggerRemoteConfigChangesOnUpdate()
        // The fetch runs in the background. The test polls every 20 ms until affiliate AFF is
        // stored, and withTimeout fails it after 10 s.
        withTimeout(10_000) { while (configService.getAffiliate() != "AFF") delay(20) }

        // The first request is the config GET, carrying language=de from setServerLanguage.
        assertTrue(server.requests.first().let { "${it.method} ${it.uri} ${it.body}" }.startsWith("GET /v1/config?language=de"))
        // The {lang} placeholder is filled with the server language "de".
        assertEquals("https://shop.example/orders?lang=de", configService.getWebOrderUrl())
        // The terms URL gains ?language=de. dataProtectionUrl is null because the config has no
        // such link.
        assertEquals(
            ServiceResult.Success(ResaleLegalLinks(termsUrl = "https://shop.example/resale-terms?language=de", dataProtectionUrl = null)),
            configService.getLegalLinksForResale(),
        )
        // The token from /v1/account-token/web is appended as a query parameter named by the
        // second argument.
        assertEquals(
            ServiceResult.Success("https://account.example/admin?authorization=one-time"),
            configService.addSecureTokenToURL("https://account.example/admin", "authorization"),
        )
        // The token request posts the access token that the test delegate provides for customer
        // C-7.
        assertTrue(server.requests.last().let { "${it.method} ${it.uri} ${it.body}" }.startsWith("POST /v1/account-token/web {\"accessToken\":\"token-C-7\"}"))
    }

    @Test
    fun `remote config without a configured host is a missing configuration`() = runBlocking {
        // Overwrites setUp's configuration with one that has no remoteConfigApiConfig.
        CoreSDK.sdkLifecycleService().storeSDKConfiguration(SDKConfiguration())

        val result = CoreSDKDataFactory.remoteConfigRepository().fetchAndStoreRemoteConfig()

        assertEquals(GeneralError.MissingConfiguration, result.exceptionOrNull())
        // The missing host is detected before any network call, so the server saw nothing.
        assertTrue(server.requests.isEmpty())
    }
}
