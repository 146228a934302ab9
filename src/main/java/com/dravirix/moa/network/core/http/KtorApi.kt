/*
 * Builds Ktor requests and client configurations, and turns failed calls into SDK errors, as
 * default members of an interface. The request-builder extensions set the URL from a base and an
 * optional encoded path, add query parameters, and may add a bearer Authorization header with an
 * optional sensor or If-Modified-Since header. The client-config extensions install a user agent,
 * a request timeout, lenient JSON, cookies and a retry policy. mapResponseException looks at the
 * status code first and then falls back to mapException, which checks connectivity before it
 * classifies the throwable.
 */
package com.dravirix.moa.network.core.http

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.error.AkamaiBlockException
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.network.core.platform.isSystemTimeSetManually
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.client.utils.unwrapCancellationException
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.json.Json

interface KtorApi {
    val networkRepository: NetworkRepository
    val client: HttpClient
    val cookieClient: HttpClient
    val cachingClient: HttpClient
    val loadingApiClient: HttpClient
    val language: String
    val dravirixUserAgent: String
    fun HttpRequestBuilder.json() {
        contentType(ContentType.Application.Json)
    }

    /**
     * takeFrom replaces the whole URL with baseUrl, and a non-null path then overwrites its path,
     * so path must already be encoded. Query parameters are appended, so a repeated key is sent
     * more than once.
     */
    fun HttpRequestBuilder.apiUrl(
        baseUrl: String,
        path: String? = null,
        vararg queryParams: QueryParameter
    ) {
        url {
            takeFrom(baseUrl)
            path?.let { encodedPath = it }
            queryParams.forEach {
                parameters.append(it.key, it.value)
            }
        }
    }

    fun HttpRequestBuilder.secureApiUrl(
        baseUrl: String,
        path: String?,
        accessToken: String,
        telemetryData: String? = null,
        upperCasedBearer: Boolean = false,
    ) {
        headers {
            // upperCasedBearer only changes the casing of the scheme word, which is lowercase by
            // default.
            append(
                HttpHeaders.Authorization,
                "${if (upperCasedBearer) "Bearer" else "bearer"} $accessToken"
            )
            telemetryData?.let {
                append("X-acf-sensor-data", it)
            }
        }

        url {
            takeFrom(baseUrl)
            path?.let { encodedPath = it }
        }
    }

    fun HttpRequestBuilder.secureApiDeltaUrl(
        baseUrl: String,
        path: String?,
        accessToken: String,
        deltaValue: String?
    ) {
        headers {
            append(
                HttpHeaders.Authorization,
                "bearer $accessToken"
            )
            // The delta value is sent as If-Modified-Since unchanged, so it must already be in the
            // date format the server expects.
            deltaValue?.let {
                append(HttpHeaders.IfModifiedSince, it)
            }
        }

        url {
            takeFrom(baseUrl)
            path?.let { encodedPath = it }
        }
    }

    fun HttpClientConfig<*>.addUserAgentAndTimeoutAndContentNegotiation() {
        install(UserAgent) {
            agent = dravirixUserAgent
        }
        install(HttpTimeout) {
            requestTimeoutMillis = REQUEST_TIME_OUT_IN_MS
        }
        install(ContentNegotiation) {
            json(
                Json {
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                }
            )
        }
    }

    fun HttpClientConfig<*>.installCookieStorage() {
        install(HttpCookies)
    }

    /**
     * With these settings a request is tried at most four times: once, plus three retries. Retries
     * happen on 5xx responses and on exceptions other than timeouts, with a fixed 10,000 ms wait
     * before each retry.
     */
    fun HttpClientConfig<*>.addAPIRetry() {
        install(HttpRequestRetry) {
            maxRetries = MAX_RETRY_EVE

            retryOnServerErrors()

            // With retryOnTimeout set to false, a timeout is not retried, so it reaches
            // mapException at once and is mapped to SystemNotAvailable.
            retryOnException(maxRetries = MAX_RETRY_EVE, retryOnTimeout = false)

            delayMillis {
                MIN_RETRY_DELAY_IN_MS
            }

            // This resets the 30,000 ms timeout on every retried attempt.
            modifyRequest {
                request.timeout {
                    requestTimeoutMillis = REQUEST_TIME_OUT_IN_MS
                }
            }
        }
    }

    fun mapException(httpStatusCode: HttpStatusCode?, throwable: Throwable?): SDKException {
        // Connectivity is checked before anything else, so while disconnected every throwable,
        // even an SDKException, becomes NoInternet.
        if (hasNoNetworkConnection()) {
            return GeneralError.NoInternet()
        }
        return when {
            throwable is SDKException -> throwable
            throwable is JsonConvertException -> {
                GeneralError.InvalidAPIInterface
            }

            // This check must come before the IOException branch, because SocketTimeoutException
            // is an IOException and would otherwise be reported as NoInternet.
            throwable != null && throwable.isTimeoutException() -> {
                GeneralError.SystemNotAvailable()
            }

            throwable is IOException -> {
                when {
                    // An I/O failure while the device clock is set by hand is reported as
                    // InvalidDevice, which separates it from a plain loss of connection.
                    isSystemTimeSetManually() -> GeneralError.InvalidDevice()
                    else -> GeneralError.NoInternet()
                }
            }

            else -> GeneralError.Unknown(httpStatusCode?.value)
        }
    }

    fun mapResponseException(httpStatusCode: HttpStatusCode?, throwable: Throwable?): SDKException {
        // Status codes are checked before connectivity. For example, 429 or 503 gives
        // SystemNotAvailable, and 401 gives ForbiddenOrNotAvailable. A 404 with no throwable while
        // connected falls through to Unknown(404).
        return when {
            httpStatusCode == HttpStatusCode.TooManyRequests -> {
                GeneralError.SystemNotAvailable()
            }
            httpStatusCode != null && httpStatusCode.value >= 500 -> {
                GeneralError.SystemNotAvailable()
            }

            throwable != null && throwable.isTimeoutException() -> {
                GeneralError.SystemNotAvailable()
            }

            // A null status never matches this list, so such calls reach the connectivity check.
            httpStatusCode in listOf(HttpStatusCode.Unauthorized, HttpStatusCode.Forbidden) -> {
                GeneralError.ForbiddenOrNotAvailable()
            }

            hasNoNetworkConnection() -> {
                GeneralError.NoInternet()
            }

            else -> {
                mapException(httpStatusCode, throwable)
            }
        }
    }
    suspend fun getOAuthInfo(): OAuthInfo?

    fun hasNoNetworkConnection(): Boolean {
        // This reads the flow's current value once. Only Disconnected counts as offline, and any
        // other status is treated as connected.
        return networkRepository.watchConnectivityStatus().value == ConnectivityStatus.Disconnected
    }

    private fun Throwable.isTimeoutException(): Boolean {
        // unwrapCancellationException removes coroutine cancellation wrappers, so a timeout that
        // arrives wrapped in cancellation still matches.
        val cause = unwrapCancellationException()
        return cause is HttpRequestTimeoutException || cause is ConnectTimeoutException || cause is SocketTimeoutException
    }

    fun extractAndLogAkamaiBlocking(
        response: HttpResponse,
        crashLogger: LoggingService?,
    ) {
        // Just having the x-ak-ref header is enough to log a block. Nothing is thrown, and the
        // response is not changed.
        val akamaiRef = response.headers["x-ak-ref"]

        if (akamaiRef != null) {
            val akamaiBlockException = AkamaiBlockException(
                statusCode = response.status.value,
                url = response.request.url.toString(),
                errorTitle = "",
                errorDetails = akamaiRef
            )
            crashLogger?.logExceptionMapping(
                fileName = "extractProblem",
                message = "blocked from ${response.request.url}",
                throwable = akamaiBlockException
            )
        }
    }
    /**
     * This single value sets both maxRetries and the retry limit for exceptions in addAPIRetry.
     */
    val MAX_RETRY_EVE: Int
        get() = 3
    val MIN_RETRY_DELAY_IN_MS: Long
        get() = 10 * 1000L

    val REQUEST_TIME_OUT_IN_MS: Long
        get() = 30 * 1000L

    val telemetryInfo: String?

    val logger: Logger
}
