package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserProfileRemoteApiImpl(
    private val logger: Logger,
) : UserProfileRemoteApi,
    KtorApi {

    // Loads a list for the given profile on the IO dispatcher; failures are logged and mapped to SDK errors.
    private suspend inline fun <reified T> fetchListForProfile(
        basePath: String,
        profileId: String
    ): Result<List<T>> {
        return withContext(Dispatchers.IO) {
            // runCatching also catches CancellationException; the onFailure after it rethrows
            // that, so coroutine cancellation propagates instead of becoming a failed Result.
            runCatching {
                val (accessToken, _) = fetchAccessToken()
                val baseUrl = getBaseUrl(basePath)
                val client = getLoadingApiClient()

                val httpResponse = client.get {
                    headers { fetchListHeaders() }
                    secureApiDeltaUrl(
                        baseUrl = baseUrl,
                        path = null,
                        accessToken = accessToken,
                        deltaValue = null
                    )
                    // This runs after secureApiDeltaUrl has set the URL, so the profile id is
                    // appended after the base path.
                    url { appendPathSegments(profileId) }
                }

                // Only 200 OK is decoded, so any other status, including other 2xx codes, takes
                // the error branch.
                when (httpResponse.status) {
                    HttpStatusCode.OK -> {
                        val fetchedItems: List<T> = httpResponse.body()
                        fetchedItems
                    }

                    else -> {
                        val errorBody = httpResponse.bodyAsText()
                        logger.e {
                            "Failed to fetch from '$baseUrl'. Status: ${httpResponse.status}, Body: $errorBody"
                        }
                        // runCatching catches this throw and passes it to the fold, which returns
                        // a GeneralError unchanged and maps any other exception.
                        throw mapException(httpResponse.status, null)
                    }
                }
            }.onFailure { if (it is CancellationException) throw it }
                .fold(
                    onSuccess = { Result.success(it) },
                    onFailure = { originalException ->
                        val mappedException = when (originalException) {
                            is GeneralError -> originalException
                            else -> mapException(null, originalException)
                        }
                        logger.e(originalException) { "Failed to fetch from path '$basePath'" }
                        Result.failure(mappedException)
                    }
                )
        }
    }

    companion object
}
