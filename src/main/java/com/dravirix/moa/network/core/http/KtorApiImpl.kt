/*
 * Builds four Ktor HTTP clients that share user agent, timeout and content negotiation setup, and
 * differ only in whether they add cookie storage, response caching or retries. All four are
 * created eagerly when the instance is constructed, so shouldShowNetworkLogs is read once per
 * client at that moment, and later changes do not add or remove logging. The user agent, language
 * and telemetry getters, by contrast, query NetworkConfigProvider again on every access.
 */
package com.dravirix.moa.network.core.http

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.network.core.platform.providePlatformHttpClient
import com.dravirix.moa.network.core.platform.providePlatformHttpClientWithCookieStore
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

internal class KtorApiImpl(
    private val networkConfigProvider: NetworkConfigProvider,
    override val networkRepository: NetworkRepository,
    override val logger: Logger,
) : KtorApi {
    /**
     * Plain client with no cookies, cache or retry.
     */
    override val client: HttpClient =
        providePlatformHttpClient {
            addUserAgentAndTimeoutAndContentNegotiation()
            if (networkConfigProvider.shouldShowNetworkLogs()) {
                addLogging(this)
            }
        }

    override val cookieClient: HttpClient =
        providePlatformHttpClientWithCookieStore {
            addUserAgentAndTimeoutAndContentNegotiation()
            // Only this client keeps cookies between requests, on top of the platform's
            // cookie-store client.
            installCookieStorage()
            if (networkConfigProvider.shouldShowNetworkLogs()) {
                addLogging(this)
            }
        }

    override val cachingClient: HttpClient =
        providePlatformHttpClient {
            addUserAgentAndTimeoutAndContentNegotiation()
            if (networkConfigProvider.shouldShowNetworkLogs()) {
                addLogging(this)
            }
            // Only this client caches responses.
            install(HttpCache)
        }

    override val loadingApiClient: HttpClient =
        providePlatformHttpClient {
            if (networkConfigProvider.shouldShowNetworkLogs()) {
                addLogging(this)
            }
            // Only this client retries, and here retry is installed before the shared setup,
            // unlike the other clients.
            addAPIRetry()
            addUserAgentAndTimeoutAndContentNegotiation()
        }

    override val dravirixUserAgent: String
        get() = networkConfigProvider.userAgent()

    override suspend fun getOAuthInfo(): OAuthInfo {
        // A missing result becomes an OAuthInfo with all three fields null, so callers never
        // receive null.
        return networkConfigProvider.fetchAuthorizationInfo() ?: OAuthInfo(null, null, null)
    }

    override val language: String
        get() = networkConfigProvider.serverLanguage()

    override val telemetryInfo: String?
        get() = networkConfigProvider.telemetryData()

    private fun addLogging(config: HttpClientConfig<*>) {
        config.install(Logging) {
            // Forwards Ktor's network logs to the default Kermit logger
            logger = object : io.ktor.client.plugins.logging.Logger {
                override fun log(message: String) {
                    Logger.d { message }
                }
            }
            // ALL logs headers and bodies too, which can include credentials.
            level = LogLevel.ALL
        }
    }
}
