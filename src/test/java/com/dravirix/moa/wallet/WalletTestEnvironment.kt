/*
 * Prepares the SDK for the wallet tests against a TestHttpServer. start sets the application
 * context and installs an HTTP client that rewrites request schemes to http. It then stores the
 * SDK configuration, delegate provider and server language, and writes a remote config row whose
 * service bases are paths on the server. Tests call start in setUp and stop in tearDown. start
 * returns the delegate provider so that a test can change it later, as the ticket sync test does
 * with a remote config flag.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.core.CoreSDKAndroidSetup
import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.data.config.RemoteConfigSQL
import com.dravirix.moa.network.TestHttpServer
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

/**
 * Configures the SDK as the host app does for the wallet: offer-creation host, logged-in
 * customer, server language and a stored remote config whose service URLs point at [server].
 * The offer-creation API always speaks https; the app's preconfigured OkHttp client here sends
 * those calls to the local plain-http server.
 */
object WalletTestEnvironment {

    /**
     * A non-null configuration replaces the default one entirely, including its offer-creation
     * base.
     */
    fun start(server: TestHttpServer, configuration: SDKConfiguration? = null): TestDelegateProvider {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        CoreSDKAndroidSetup.setPreconfiguredOkHttpClient(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    // Applies to every request through this client, not only offer-creation ones:
                    // the scheme becomes http while host, port, path and query stay, and http
                    // requests pass unchanged.
                    chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme("http").build()).build())
                }
                .build(),
        )
        val host = server.baseUrl.removePrefix("http://")
        val delegates = TestDelegateProvider(customerId = "C-1")
        val sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository()
        sdkConfigRepository.setSDKConfiguration(
            configuration ?: SDKConfiguration(
                showNetworkLogs = false,
                offerCreationApiConfig = SDKApiConfiguration(baseUrl = "$host/resale"),
            ),
        )
        sdkConfigRepository.setDelegateProvider(delegates)
        sdkConfigRepository.setServerLanguage("de")
        // Written with id 1; the content test reads this row back with executeAsOne and edits it.
        CoreSDKDataFactory.appDatabase().remoteConfigSQLQueries.insertOrReplaceRemoteConfig(remoteConfig(server.baseUrl))
        return delegates
    }

    /** Later tests get a plain client again. */
    fun stop() {
        // The SDK configuration and the stored remote config stay; only the client is replaced.
        CoreSDKAndroidSetup.setPreconfiguredOkHttpClient(OkHttpClient())
    }

    /**
     * Orders, event content, passes, re-personalisation cart and fee live under /ots, /ecs, /ps,
     * /cart and /fee on the server; fansaleSellPassUrl already has a query, so appended parameters
     * follow an "&", as the fan sale link test expects.
     */
    private fun remoteConfig(base: String) = RemoteConfigSQL(
        id = 1L, host = "shop.test", affiliate = "app", webshopHostSSL = "shop.test",
        fansaleSellPassUrl = "https://fansale.test/sell?x=1", fansaleBaseUrl = "https://fansale.test/info?x=1",
        repersonalizeUrl = null, timezone = null, termsConditionLinkUrl = null, objectionRightLinkUrl = null,
        privacyLinkUrl = null, resaleTermsConditionLinkUrl = null, resalePrivacyLinkUrl = null,
        weborderLinkUrl = null, cancellationFormUrl = null, universalLinkEvent = null, webSessionUrl = null,
        timeslotBaseUrl = null, timeslotClientId = null, timeslotAdditionalParam = null,
        orderTicketBaseUrl = "$base/ots", eventContentBaseUrl = "$base/ecs", eventContentAdditionalParam = "app",
        passBaseUrl = "$base/ps", exploreFeedBaseUrl = null, keycloakRealm = null,
        repersonalizationBaseUrl = "$base/cart", repersonalizationFeeBaseUrl = "$base/fee",
        secureExchangeBaseUrl = null, customerCompletionUrl = null, searchApiBaseUrl = null,
        experienceServiceBaseUrl = null,
    )
}
