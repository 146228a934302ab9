package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// This file shows part of the class UserProfileRemoteApiImpl. This part covers
// the request that updates a profile's list, and the delegation of the
// KtorApi members to the wrapped ktorApi.
// Members of the class used here, declared in other parts:
//   private fun getBaseUrl(basePath: String): String
//   private suspend fun fetchAccessToken(): Pair<String, String>
internal class UserProfileRemoteApiImpl constructor(
    private val ktorApi: KtorApi,
    val logger: Logger
) : UserProfileRemoteApi,
    KtorApi by ktorApi {

    /**
     * T is reified so body<List<T>>() keeps the element type for deserialization.
     */
    private suspend inline fun <reified T> updateListForProfile(
        basePath: String,
        profileId: String,
        list: List<T>
    ): Result<List<T>> = withContext(Dispatchers.IO) {
        try {
            val (accessToken, _) = fetchAccessToken()
            val baseUrl = getBaseUrl(basePath = basePath)
            val response = loadingApiClient.put {
                method = HttpMethod.Put
                headers { appendAll(updateListForProfileHeaders()) }
                secureApiDeltaUrl(
                    baseUrl = baseUrl,
                    path = null,
                    accessToken = accessToken,
                    deltaValue = null
                )
                // Set after secureApiDeltaUrl, so this path replaces whatever path that call left.
                url {
                    path(updateListForProfileUrl(profileId = profileId))
                }
                contentType(ContentType.Application.Json)
                setBody(list)
            }
            // Only 200 and 201 count as success; any other status logs its body and throws, ending
            // in the catch below as a failed Result.
            if (response.status != HttpStatusCode.OK && response.status != HttpStatusCode.Created) {
                val errorMessage = response.bodyAsText()
                logger.e { "Failed to update '$baseUrl'. Status: ${response.status}, Body: $errorMessage" }
                throw mapException(response.status, null)
            } else {
                Result.success(response.body<List<T>>())
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; turning it into a failed
            // Result would swallow it.
            if (e is CancellationException) throw e
            // A GeneralError, such as the one thrown for a bad status, passes through unchanged;
            // any other error goes through mapException with the original as cause.
            val throwable = e as? GeneralError ?: mapException(null, e)
            logger.e(e) { "Failed to update '$basePath'" }
            Result.failure(throwable)
        }
    }

    companion object
}
