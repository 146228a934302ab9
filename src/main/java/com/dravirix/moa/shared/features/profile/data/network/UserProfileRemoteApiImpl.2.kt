package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaDTO
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserProfileRemoteApiImpl(
    private val logger: Logger
) : UserProfileRemoteApi, KtorApi {

    companion object
    
    // Fetches an access token, sends the areas to the remote API and turns the response
    // or any failure into a Result.
    override suspend fun updateAreas(profileId: String, areas: List<UserProfileAreaDTO>): Result<List<UserProfileAreaDTO>> = withContext(Dispatchers.IO) {
        val path = "/areas"
        try {
            val accessToken = fetchAccessToken().first
            val baseUrl = getBaseUrl(basePath = path)
            val httpClient = getLoadingApiClient()
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Put
                headers { setHeaders() }
                secureApiDeltaUrl(
                    baseUrl = baseUrl,
                    path = null,
                    accessToken = accessToken,
                    deltaValue = null
                )
                url {
                    // This runs after secureApiDeltaUrl, so the profile id is appended to the URL
                    // it builds.
                    appendPathSegments(profileId)
                }
                contentType(ContentType.Application.Json)
                setBody(areas)
            }
            val httpResponse = httpClient.put(requestBuilder)
            when (httpResponse.status) {
                // Only 200 and 201 count as success; any other status, even another 2xx, is
                // treated as an error.
                HttpStatusCode.OK, HttpStatusCode.Created -> {
                    Result.success(httpResponse.call.body<List<UserProfileAreaDTO>>())
                }
                else -> {
                    val message = httpResponse.bodyAsText()
                    logger.e { "Failed to update '$baseUrl'. Status: ${httpResponse.status}, Body: $message" }
                    // This throw is caught just below and becomes a failure, so callers always get
                    // a Result for HTTP errors.
                    throw mapException(httpResponse.status, null)
                }
            }
        } catch (
            @Suppress("TooGenericExceptionCaught", "InstanceOfCheckForException") ex: Throwable
        ) {
            // Cancellation is rethrown rather than wrapped, so the calling coroutine still stops
            // instead of receiving a failed Result.
            if (ex is CancellationException) {
                throw ex
            }
            // The fold below passes a GeneralError through unchanged and maps any other throwable
            // with no status.
            Result.failure<List<UserProfileAreaDTO>>(ex)
        }.fold(
            onSuccess = { areaList -> Result.success(areaList) },
            onFailure = { throwable ->
                val exception = throwable as? GeneralError
                    ?: mapException(null, throwable)
                logger.e(throwable) { "Failed to update '$path'" }
                Result.failure<List<UserProfileAreaDTO>>(exception)
            }
        )
    }
}
