package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

public class UserProfileRemoteApiImpl(
    public override val sdkContext: MOASDKContext,
    http: HttpClient
) : UserProfileRemoteApi, KtorApi {

    override val logger: Logger = Logger.withTag(UserProfileRemoteApiImpl::class.getModuleOrPackage())

    public companion object

    /**
     * Sends the whole bookmark list for the profile with PUT and returns the list the server sends
     * back. Errors come back as Result.failure, except cancellation.
     */
    override suspend fun updateBookmarks(
        profileId: String,
        bookmarks: List<UserProfileBookmarkDTO>
    ): Result<List<UserProfileBookmarkDTO>> = withContext(Dispatchers.IO) {
        val endpoint = "/bookmarks"
        // runCatching also catches coroutine cancellation, so the onFailure below rethrows it
        // instead of returning it as a failed Result.
        runCatching {
            // Only the access token is needed here.
            val (accessToken, _) = fetchAccessToken()
            val baseUrl = getBaseUrl(endpoint)
            val apiInstance = getLoadingApiClient()
            val response: HttpResponse = apiInstance.put {
                method = HttpMethod.Put
                headers {
                    appendAll(authHeaders())
                }
                secureApiDeltaUrl(baseUrl, null, accessToken, null)
                url {
                    // The profile id is added after the base URL as its own path segment.
                    appendPathSegments(profileId)
                }
                contentType(ContentType.Application.Json)
                setBody(bookmarks)
            }

            // Only 200 and 201 count as success. Any other status, including other 2xx codes, is
            // logged with its body and thrown, then turned into a failed Result below.
            when (response.status) {
                HttpStatusCode.OK, HttpStatusCode.Created -> response.body<List<UserProfileBookmarkDTO>>()

                else -> {
                    val body = response.bodyAsText()
                    logger.e { "Failed to update '$baseUrl'. Status: ${response.status}, Body: $body" }
                    // Map the status code to an SDK exception
                    throw mapException(response.status, null)
                }
            }
        }.onFailure { error ->
            // Cancellation is passed on to the caller
            if (error is CancellationException) throw error
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { throwable ->
                // Keep GeneralError as it is, otherwise map the throwable
                val mappedError = throwable as? GeneralError
                    ?: mapException(null, throwable)
                logger.e(throwable = throwable) { "Failed to update '$endpoint'" }
                Result.failure(mappedError)
            }
        )
    }
}
