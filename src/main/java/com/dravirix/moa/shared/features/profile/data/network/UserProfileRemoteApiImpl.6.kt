package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeDTO

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionCaught")
internal class UserProfileRemoteApiImpl(
    override val logger: Logger,
) : UserProfileRemoteApi, KtorApi {
    // Loads the profile's likes; failures are logged and mapped into a failed Result.
    override suspend fun getLikes(profileId: String): Result<List<UserProfileLikeDTO>> = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch block can log it.
        val basePath = "/likes"
        try {
            val (token, _) = fetchAccessToken()
            val url = getBaseUrl(basePath)
            val client = getLoadingApiClient()
            val request = HttpRequestBuilder().apply {
                headers { appendUserProfileHeaders() }
                secureApiDeltaUrl(url, null, token, null)
                url {
                    appendProfileId(profileId)
                }
                method = HttpMethod.Get
            }

            val response = HttpStatement(request, client).execute()
            // Only 200 counts as success; any other status, even another 2xx, becomes a failure.
            if (response.status == HttpStatusCode.OK) {
                Result.success(response.body<List<UserProfileLikeDTO>>())
            } else {
                val errorBody = response.bodyAsText()
                logger.e { "Failed to fetch from '$url'. Status: ${response.status}, Body: $errorBody" }
                throw mapException(response.status, null)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of the cancellation
            // being turned into a failed Result.
            if (e is CancellationException) throw e

            // Errors that are already a GeneralError, including the one thrown for a bad status,
            // pass through unchanged; anything else is mapped with no status.
            val exception = e as? GeneralError ?: mapException(null, e)
            logger.e(e) { "Failed to fetch from path '$basePath'" }
            Result.failure(exception)
        }
    }

    companion object
}
