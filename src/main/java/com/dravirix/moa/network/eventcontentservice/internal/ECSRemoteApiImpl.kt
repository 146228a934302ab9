/*
 * Fetches event-content records (short event info, full event, venue, artist, opt-in text and
 * opt-in list) over HTTP and returns each as a Result instead of throwing. Every public method
 * follows the same path: getECSConfig reads the remote and SDK settings, buildPath assembles the
 * URL, a GET runs on the injected dispatcher, and handleResponse turns the status into a decoded
 * body or a typed error. Only coroutine cancellation escapes. Every other throwable, including
 * missing configuration or a null id, becomes Result.failure through mapException. The two opt-in
 * calls treat 204 as an empty success before the shared handler sees the response.
 */
package com.dravirix.moa.network.eventcontentservice.internal

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.eventcontentservice.ECSErrors
import com.dravirix.moa.network.eventcontentservice.ECSRemoteApi
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1ArtistModel
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventModel
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventOptInItem
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1EventShort
import com.dravirix.moa.network.eventcontentservice.dto.ECSV1VenueModel

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Class handling Ktor Client https requests to ECS V1 Api
 */
internal class ECSRemoteApiImpl(
    private val ktorApi: KtorApi,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ECSRemoteApi, KtorApi by ktorApi {

    override suspend fun loadEventInfoShort(tdlEventId: String): Result<ECSV1EventShort> = try {
        val config = getECSConfig()
        val url = buildPath(
            baseUrl = config.baseUrl,
            endpoint = ECS_SHORT_URL,
            additionalParam = config.additionalParam,
        ) + "/$tdlEventId/${config.language}"
        // Only the request itself runs on the dispatcher (IO by default). The status check and
        // body decoding in handleResponse run in the caller's context after withContext returns.
        val response = withContext(dispatcher) {
            cachingClient.get {
                apiUrl(url)
            }
        }
        handleResponse<ECSV1EventShort>(response, url)
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        Result.failure(mapException(null, cause))
    }

    override suspend fun fetchVenueInfo(
        venueId: String?,
    ): Result<ECSV1VenueModel> = try {
        // A null id is thrown rather than returned, so it goes through the same catch and
        // mapException path as network errors.
        if (venueId == null) throw ECSErrors.MissingParam
        val config = getECSConfig()
        val url = buildPath(
            baseUrl = config.baseUrl,
            endpoint = ECS_VENUE_URL,
            additionalParam = config.additionalParam,
        ) + "/$venueId/${config.language}"
        val response = withContext(dispatcher) {
            cachingClient.get {
                apiUrl(url)
            }
        }
        handleResponse<ECSV1VenueModel>(response, url)
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        Result.failure(mapException(null, cause))
    }

    override suspend fun fetchCatalogInfo(
        webEventId: String?
    ): Result<ECSV1EventModel> = try {
        if (webEventId == null) throw ECSErrors.MissingParam
        val config = getECSConfig()
        val url = buildPath(
            baseUrl = config.baseUrl,
            endpoint = ECS_LONG_URL,
            additionalParam = config.additionalParam,
        ) + "/$webEventId/${config.language}"
        val response = withContext(dispatcher) {
            cachingClient.get {
                apiUrl(url)
            }
        }
        handleResponse<ECSV1EventModel>(response, url)
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        Result.failure(mapException(null, cause))
    }

    override suspend fun fetchArtistInfo(
        artistId: String?,
    ): Result<ECSV1ArtistModel> = try {
        if (artistId == null) throw ECSErrors.MissingParam
        val config = getECSConfig()
        val url = buildPath(
            baseUrl = config.baseUrl,
            endpoint = ECS_ARTIST_URL,
            additionalParam = config.additionalParam,
        ) + "/$artistId/${config.language}"
        val response = withContext(dispatcher) {
            cachingClient.get {
                apiUrl(url)
            }
        }
        handleResponse<ECSV1ArtistModel>(response, url)
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        Result.failure(mapException(null, cause))
    }

    override suspend fun fetchOptIn(
        webEventId: String,
    ): Result<String> = try {
        val config = getECSConfig()
        val url = buildPath(
            baseUrl = config.baseUrl,
            endpoint = ECS_LONG_URL,
            additionalParam = config.additionalParam,
        ) + "/$webEventId/${config.language}/optin"
        val response = withContext(dispatcher) {
            cachingClient.get {
                apiUrl(url)
            }
        }
        // The 204 check comes before handleResponse because that handler maps NoContent to
        // NotFound. Here a 204 means there is no opt-in text, so it becomes a successful empty
        // string.
        when (response.status) {
            HttpStatusCode.NoContent -> Result.success("")
            else -> handleResponse<String>(response, url)
        }
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        Result.failure(mapException(null, cause))
    }

    override suspend fun fetchOptInList(
        webEventId: String,
    ): Result<List<ECSV1EventOptInItem>> = try {
        val config = getECSConfig()
        val url = buildPath(
            baseUrl = config.baseUrl,
            endpoint = ECS_LONG_URL,
            additionalParam = config.additionalParam,
        ) + "/$webEventId/${config.language}/optin_list"
        val response = withContext(dispatcher) {
            cachingClient.get {
                apiUrl(url)
            }
        }
        // This follows the same rule as fetchOptIn: a 204 is answered with an empty list instead
        // of the NotFound error handleResponse would give.
        when (response.status) {
            HttpStatusCode.NoContent -> Result.success(listOf())
            else -> handleResponse<List<ECSV1EventOptInItem>>(response, url)
        }
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Throwable) {
        Result.failure(mapException(null, cause))
    }

    /**
     * The configuration is read on every request, so changes to the remote config or the server
     * language apply on the next call. A missing remote config, or a null base URL or additional
     * parameter, throws MissingConfiguration, which the calling method's catch wraps into a failed
     * Result.
     */
    private suspend fun getECSConfig(): ECSConfig {
        val remoteConfig = remoteConfigRepository.getRemoteConfig()
            ?: throw GeneralError.MissingConfiguration
        return ECSConfig(
            baseUrl = remoteConfig.eventContentBaseUrl
                ?: throw GeneralError.MissingConfiguration,
            additionalParam = remoteConfig.eventContentAdditionalParam
                ?: throw GeneralError.MissingConfiguration,
            language = sdkConfigRepository.getServerLanguage(),
        )
    }

    /**
     * A bare host gets https; a base URL that names its scheme (e.g. a local stand-in) keeps it.
     */
    private fun buildPath(baseUrl: String, endpoint: String, additionalParam: String): String =
        "${if ("://" in baseUrl) baseUrl else "https://$baseUrl"}/$VERSION_URL/$endpoint" + "/$additionalParam"

    /**
     * This holds the three values one request needs, so each is read once per call.
     */
    private data class ECSConfig(
        val baseUrl: String,
        val additionalParam: String,
        val language: String
    )

    /**
     * The function is inline with a reified type so that body<T>() can decode into the caller's
     * concrete type, including List<ECSV1EventOptInItem>. Status 200 decodes the body, while 204,
     * 408 and 500 map to fixed errors and any other status falls to parseProblem. A decoding
     * failure throws out of here and is caught by the calling method.
     */
    private suspend inline fun <reified T : Any> handleResponse(
        response: HttpResponse,
        callerUrl: String,
    ): Result<T> = when (response.status) {
        HttpStatusCode.OK -> Result.success(response.body<T>())
        HttpStatusCode.NoContent -> Result.failure(ECSErrors.NotFound())
        HttpStatusCode.RequestTimeout -> Result.failure(GeneralError.RequestTimeout)
        HttpStatusCode.InternalServerError -> Result.failure(GeneralError.InternalServerError)
        else -> Result.failure(parseProblem(response, callerUrl))
    }

    /**
     * The error body is read only to log it. A body that cannot be read is logged and ignored. The
     * result is always GeneralError.Unknown carrying the numeric status, so a 404 gives
     * Unknown(404).
     */
    private suspend fun parseProblem(
        response: HttpResponse, callerUrl: String
    ): SDKException {
        logger.e { "Unexpected HTTP code: ${response.status.value}, $callerUrl" }
        try {
            val problemJson = response.body<String>()
            logger.d { "#### ECS-SERVICE PROBLEM: $problemJson" }
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            logger.d { "#### ECS-SERVICE PARSING ERROR: $cause" }
        }
        return GeneralError.Unknown(response.status.value)
    }

    companion object {
        /**
         * These are path segments joined by buildPath. VERSION_URL always sits directly after the
         * host, followed by one of the endpoint names.
         */
        const val VERSION_URL = "v1"
        const val ECS_SHORT_URL = "event_short"
        const val ECS_LONG_URL = "event"
        const val ECS_VENUE_URL = "venue"
        const val ECS_ARTIST_URL = "artist"
    }
}
