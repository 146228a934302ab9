/*
 * Holds one local HTTP server and one set of host delegates for all shared-SDK tests in the
 * process, and prepares the core SDK around them. Each test calls start() in its setup before
 * using an SDK: it binds the Robolectric application as app context and clears the customer id. It
 * then writes the SDK configuration, delegate provider, language and a remote configuration row
 * pointing at the server, and finally logs out and removes any UPS profile. Tests add routes to
 * the returned server; HostDelegates answers login questions from its customerId and records user
 * property maps, while its other delegates do nothing.
 */
package com.dravirix.moa.shared

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker
import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.delegate.SecurityDelegate
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigDelegate
import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry
import com.dravirix.moa.core.api.imagepreloading.ImagePreloadService
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuth2Delegate
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.core.api.updatesequence.UpdateSequenceDelegate
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.data.config.RemoteConfigSQL
import com.dravirix.moa.network.TestHttpServer
import com.dravirix.moa.shared.features.profile.data.injection.ProfileSDKDataFactory
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import splitties.init.injectAsAppCtx

/**
 * Sets the core SDK up as the host app does before the shared SDKs run: SDK configuration with the
 * CRM and UPS hosts, the host app's delegates, the server language and a stored remote
 * configuration whose explore feed, experience and timeslot hosts point at one local server.
 */
object SharedSdkTestEnvironment {
    /**
     * Lazy, so the server is created on the first start() and reused by every later test in the
     * process.
     */
    val server by lazy { TestHttpServer() }
    /**
     * The same instance serves every test; start() resets customerId but never clears
     * userProperties.
     */
    val delegates = HostDelegates()

    fun start(): TestHttpServer {
        // Comes first so that code reading the splitties app context sees the Robolectric
        // application.
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        // Cleared before the logout below so that the OAuth delegate reports no valid login.
        delegates.customerId = null
        val base = server.baseUrl
        val sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository()
        // The CRM base is the server root and the UPS base sits under /ups, so a UPS path such as
        // /api/v1/profiles arrives as /ups/api/v1/profiles.
        sdkConfigRepository.setSDKConfiguration(
            SDKConfiguration(
                showNetworkLogs = false,
                crmApiConfig = SDKApiConfiguration(baseUrl = base, clientId = "app"),
                userProfileServiceApiConfig = SDKApiConfiguration(baseUrl = "$base/ups"),
                platform = "android",
            ),
        )
        sdkConfigRepository.setDelegateProvider(delegates)
        sdkConfigRepository.setServerLanguage("de")
        // With the fixed id 1, each start replaces the previous row instead of adding another.
        CoreSDKDataFactory.appDatabase().remoteConfigSQLQueries.insertOrReplaceRemoteConfig(remoteConfig(base))
        // The SDKs' containers outlive a test class, so each test starts logged out with no profile.
        runBlocking {
            CoreSDK.userService().handleLogout()
            CoreSDKDataFactory.deviceDataRepository().storeUpsProfileId(null)
            ProfileSDKDataFactory.profilesRepository().deleteProfile()
        }
        return server
    }

    /**
     * Only the timeslot, explore feed, search and experience hosts point at the server, under /ts,
     * /ef, /search and /experience. The timeslot client id and additional parameter show up as
     * clientId=app and affiliate=app in timeslot requests.
     */
    private fun remoteConfig(base: String) = RemoteConfigSQL(
        id = 1L, host = "shop.test", affiliate = "app", webshopHostSSL = "shop.test", fansaleSellPassUrl = null,
        fansaleBaseUrl = null, repersonalizeUrl = null, timezone = null, termsConditionLinkUrl = null,
        objectionRightLinkUrl = null, privacyLinkUrl = null, resaleTermsConditionLinkUrl = null,
        resalePrivacyLinkUrl = null, weborderLinkUrl = null, cancellationFormUrl = null, universalLinkEvent = null,
        webSessionUrl = null, timeslotBaseUrl = "$base/ts", timeslotClientId = "app", timeslotAdditionalParam = "affiliate=app",
        orderTicketBaseUrl = null, eventContentBaseUrl = null, eventContentAdditionalParam = null,
        passBaseUrl = null, exploreFeedBaseUrl = "$base/ef", keycloakRealm = "realm", repersonalizationBaseUrl = null,
        repersonalizationFeeBaseUrl = null, secureExchangeBaseUrl = null, customerCompletionUrl = null,
        searchApiBaseUrl = "$base/search", experienceServiceBaseUrl = "$base/experience",
    )

    /** The host app's side: logged out unless [customerId] is set; user properties are recorded. */
    class HostDelegates : DelegateProvider {
        // Written by the test thread and read through the OAuth delegate, whose calls may run on
        // other threads, so the write must be visible to them.
        @Volatile var customerId: String? = null
        val userProperties = mutableListOf<Map<String, String>>()

        // Each call builds a new delegate, but it reads customerId live, so a later change also
        // applies to delegates already handed out.
        override fun getOAuthDelegate(): OAuth2Delegate = object : OAuth2Delegate {
            override fun hasValidLogin(): Boolean = customerId != null
            // With no customer id the access token is null.
            override suspend fun fetchAuthorizationInfo(): OAuthInfo =
                OAuthInfo(accessToken = customerId?.let { "token-$it" }, customerId = customerId, refreshToken = null)
        }

        override fun securityDelegate(): SecurityDelegate = object : SecurityDelegate {
            override fun telemetryData(): String = "telemetry"
        }

        override fun grafanaLoggerDelegate(): GrafanaLoggerDelegate = object : GrafanaLoggerDelegate {
            override fun logInfo(message: String, params: Map<String, String>?) = Unit
            override fun logWarning(message: String, params: Map<String, String>?) = Unit
            override fun logError(message: String, params: Map<String, String>?) = Unit
            override fun logException(throwable: Throwable, params: Map<String, String>?) = Unit
        }

        override fun grafanaTracerDelegate(): GrafanaTracerDelegate? = null

        override fun loggingService(): LoggingService = object : LoggingService {
            override fun logMessage(message: String) = Unit
            override fun logExceptionMapping(fileName: String, message: String, throwable: Throwable) = Unit
        }

        override fun updateSequenceDelegate(): UpdateSequenceDelegate = object : UpdateSequenceDelegate {
            override suspend fun updateSequence() = Unit
        }

        override fun experimentConfigDelegate(): ExperimentConfigDelegate = object : ExperimentConfigDelegate {
            override fun getRemoteConfigEntries(): Map<String, ExperimentConfigEntry> = emptyMap()
        }

        override fun nativeAnalyticsTracker(): NativeAnalyticsTracker = object : NativeAnalyticsTracker {
            override fun logEvent(eventName: String, params: Map<String, Any?>?) = Unit
            override fun logScreen(screenName: String, params: Map<String, Any?>) = Unit
            // Each map is kept in call order, so tests can read the most recent one.
            override fun setUserProperties(userMap: Map<String, String>) {
                userProperties += userMap
            }
            override fun setUserProperty(key: String, value: String) = Unit
        }

        override fun preloadImageService(): ImagePreloadService = object : ImagePreloadService {
            override fun preloadImages(imageUrls: List<String>) = Unit
        }
    }
}
