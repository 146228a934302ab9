package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserProfileRemoteApiImpl(
    override val loadingApiClient: HttpClient,
    private val tokenApiClient: HttpClient,
    override val logger: Logger
) : UserProfileRemoteApi, KtorApi {

    companion object

    override suspend fun getBookmarks(profileId: String): Result<List<UserProfileBookmarkDTO>> {
        val basePath = "/bookmarks"
        return withContext(Dispatchers.IO) {
            runCatching {
                val (accessToken, _) = fetchAccessToken()
                val baseUrl = getBaseUrl(basePath)

                val response = loadingApiClient.request {
                    headers { appendDefaultHeaders() }
                    secureApiDeltaUrl(baseUrl = baseUrl, path = null, accessToken = accessToken, deltaValue = null)
                    url {
                        // The profile id becomes a path segment after the base URL is set.
                        appendPathSegments(profileId)
                    }

                    method = HttpMethod.Get
                }

                // Only 200 counts as success. Any other status, including other 2xx codes, is
                // logged and treated as an error.
                if (response.status == HttpStatusCode.OK) {
                    response.body<List<UserProfileBookmarkDTO>>()
                } else {
                    val errorBody = response.bodyAsText()

                    logger.e { "Failed to fetch from '$baseUrl'. Status: ${response.status}, Body: $errorBody" }

                    throw mapException(httpStatusCode = response.status, throwable = null)
                }
            }.onFailure {
                // Cancellation must reach the caller instead of becoming a failed result.
                if (it is CancellationException) throw it

                // A GeneralError here was already mapped from the HTTP status, so it passes
                // through unchanged. Anything else, such as a token or network failure, is mapped
                // with no status.
                val specificError = it as? GeneralError ?: mapException(httpStatusCode = null, throwable = it)

                logger.e(throwable = it) { "Failed to fetch from path '$basePath'" }

                // Returns the mapped error instead of the raw throwable, so callers only see
                // mapped failures.
                return@withContext Result.failure(specificError)
            }
        }
    }
}
