package com.dravirix.moa.network

import com.dravirix.moa.core.TestDelegateProvider
import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.data.config.RemoteConfigSQL
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

/**
 * Sets up the core SDK as the host app does: SDK configuration, delegates (logged out), server
 * language and a remote configuration whose service hosts all point at one local server.
 */
object SdkTestEnvironment {
    val server by lazy { TestHttpServer() }

    fun start(delegateProvider: DelegateProvider = TestDelegateProvider()): TestHttpServer {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        val base = server.baseUrl
        val sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository()
        sdkConfigRepository.setSDKConfiguration(SDKConfiguration(showNetworkLogs = false))
        sdkConfigRepository.setDelegateProvider(delegateProvider)
        sdkConfigRepository.setServerLanguage("de")
        // Stored as a remote config fetch would store it (the fetch itself is core's job).
        CoreSDKDataFactory.appDatabase().remoteConfigSQLQueries.insertOrReplaceRemoteConfig(remoteConfig(base))
        return server
    }

    private fun remoteConfig(base: String) = RemoteConfigSQL(
        id = 1L, host = "shop.test", affiliate = "app", webshopHostSSL = "shop.test", fansaleSellPassUrl = null,
        fansaleBaseUrl = null, repersonalizeUrl = null, timezone = null, termsConditionLinkUrl = null,
        objectionRightLinkUrl = null, privacyLinkUrl = null, resaleTermsConditionLinkUrl = null,
        resalePrivacyLinkUrl = null, weborderLinkUrl = null, cancellationFormUrl = null, universalLinkEvent = null,
        webSessionUrl = null, timeslotBaseUrl = null, timeslotClientId = null, timeslotAdditionalParam = null,
        orderTicketBaseUrl = null, eventContentBaseUrl = "$base/ecs", eventContentAdditionalParam = "app",
        passBaseUrl = null, exploreFeedBaseUrl = null, keycloakRealm = null, repersonalizationBaseUrl = null,
        repersonalizationFeeBaseUrl = null, secureExchangeBaseUrl = null, customerCompletionUrl = null,
        searchApiBaseUrl = "$base/search", experienceServiceBaseUrl = "$base/experience",
    )
}
