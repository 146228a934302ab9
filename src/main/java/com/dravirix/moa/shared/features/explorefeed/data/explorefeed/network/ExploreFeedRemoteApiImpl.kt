/*
 * Fetches the explore feed over HTTP and decodes it into a response DTO chosen by API version.
 * getExploreFeed builds a path from the request fields and appends it to the base URL. It signs
 * the URL with the OAuth access token when one exists, adds query parameters through
 * exploreFeedParams, and runs the GET on the injected dispatcher. A non-OK status, a decode error
 * or any other exception comes back as Result.failure, while cancellation is rethrown.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.domain.network.NetworkRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.core.http.QueryParameter
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1ExploreFeedDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2FeedDTO

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class ExploreFeedRemoteApiImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ExploreFeedRemoteApi, KtorApi by ktorApi {
    /**
     * ignoreUnknownKeys lets the server add fields without breaking decoding; encodeDefaults
     * matters only for encoding, which this class never does.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Used as the log tag, so it evaluates to the runtime class name, e.g.
     * "ExploreFeedRemoteApiImpl".
     */
    val loggerPrefix: String = "${this::class.simpleName}"

    override suspend fun getExploreFeed(request: ExploreFeedRemoteRequest): Result<ExploreFeedRemoteResponseDTO> =
        withContext(dispatcher) {
            try {
                // Values are interpolated as-is, e.g. v2, web, de, main, home, en gives
                // "/api/v2/explore/web/de/main/home/en".
                val path = buildPath(
                    request.apiVersion,
                    request.system,
                    request.realm,
                    request.affiliate,
                    request.context,
                    request.language,

                )

                // Plain concatenation, so a baseUrl ending in a slash produces a double slash
                // before "api".
                val url = request.baseUrl + path

                logger.d(tag = loggerPrefix) { "Requesting Explore Feed from URL: $url" }
                val authData = getOAuthInfo()
                val accessToken = authData?.accessToken
                // Both branches set the URL before exploreFeedParams runs, since Ktor's
                // url(String) replaces the builder's URL, including parameters added earlier.
                val response = cachingClient.prepareGet {
                    when {
                        accessToken != null ->
                            secureApiUrl(
                                baseUrl = url,
                                path = null,
                                accessToken = accessToken,
                                telemetryData = null,
                                upperCasedBearer = true
                            )

                        else ->
                            url(url)
                    }
                    exploreFeedParams(request)

                }.execute()

                // Any status other than 200, including other 2xx codes, is an error. The thrown
                // exception is caught by the outer catch and wrapped again with mapException.
                if (response.status != HttpStatusCode.OK) {
                    throw mapResponseException(response.status, null)
                }

                try {
                    val body = response.bodyAsText()

                    // Handle different API versions
                    when (request.apiVersion.lowercase()) {
                        "v2" -> {
                            // Matching uses the lowercased version, so "V2" also selects this
                            // branch; the raw body is kept alongside the decoded DTO.
                            val feedDTO = json.decodeFromString<EFV2FeedDTO>(body)
                            Result.success(ExploreFeedRemoteResponseV2DTO(dto = feedDTO, rawBody = body))
                        }

                        "v1" -> {
                            val v1DTO = json.decodeFromString<EFV1ExploreFeedDTO>(body)
                            Result.success(ExploreFeedRemoteResponseV1DTO(dto = v1DTO, rawBody = body))
                        }

                        else -> {
                            // The request has already been sent by this point, so an unknown
                            // version still costs a network round trip before failing.
                            logger.d(tag = loggerPrefix) { "❌ Unsupported Explore Feed API version: ${request.apiVersion}" }
                            Result.failure(IllegalArgumentException("Unsupported Explore Feed API version: ${request.apiVersion}"))
                        }
                    }
                } catch (throwable: JsonConvertException) {
                    logger.d(tag = loggerPrefix) { "❌ JsonConvertException: ${throwable.message}" }
                    Result.failure(mapException(null, throwable))
                } catch (throwable: SerializationException) {
                    logger.d(tag = loggerPrefix) { "❌ SerializationException: ${throwable.message}" }
                    Result.failure(mapException(null, throwable))
                } catch (throwable: CancellationException) {
                    // Rethrown so coroutine cancellation propagates instead of becoming a
                    // Result.failure. It must come before the catch of Exception, which would
                    // otherwise swallow it.
                    throw throwable
                } catch (throwable: Exception) {
                    logger.d(tag = loggerPrefix) { "❌ Unexpected exception: ${throwable.message}" }
                    Result.failure(mapException(null, throwable))
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                // Catches failures from path building, OAuth lookup, request execution and the
                // non-OK status exception.
                Result.failure(mapException(null, throwable))
            }
        }

    private companion object {
        fun buildPath(
            apiVersion: String,
            system: String,
            realm: String,
            affiliate: String,
            context: String,
            language: String
        ): String {
            return "/api/$apiVersion/explore/$system/$realm/$affiliate/$context/$language"
        }


        /**
         * Ktor's parameter skips null values, so optional fields such as categoryId or cityId are
         * omitted from the query rather than sent empty.
         */
        fun HttpRequestBuilder.exploreFeedParams(request: ExploreFeedRemoteRequest) {
            parameter("layoutVersion", request.layoutVersion)
            parameter("limit", request.limit)
            parameter("offset", request.offset)
            parameter("deviceId", request.deviceId)
            parameter("userProfileId", request.userProfileId)
            parameter("personalized", request.isPersonalized)
            parameter("categoryId", request.categoryId)
            parameter("subcategoryId", request.subcategoryId)
            parameter("cityId", request.cityId)
        }


    }

}
