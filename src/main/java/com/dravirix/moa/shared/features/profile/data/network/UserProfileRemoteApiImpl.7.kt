package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeDTO
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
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
    override val logger: Logger
) : UserProfileRemoteApi, KtorApi {

    companion object

    override suspend fun updateLikes(
        profileId: String,
        likes: List<UserProfileLikeDTO>
    ): Result<List<UserProfileLikeDTO>> = update(
        basePath = "/likes",
        profileId = profileId,
        body = likes
    )

    // PUTs the body to the endpoint below basePath; a failure is logged and handed back as an SDK error.
    private suspend inline fun <reified Req : Any, reified Res : Any> update(
        basePath: String,
        profileId: String,
        body: Req
    ): Result<Res> = withContext(Dispatchers.IO) {
        val result: Result<Res> = try {
            val (accessToken) = fetchAccessToken()
            val baseUrl = getBaseUrl(basePath)
            val client = loadingApiClient
            val categoryBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Put
                headers { headersFor(this) }
                secureApiDeltaUrl(
                    baseUrl = baseUrl,
                    path = null,
                    accessToken = accessToken,
                    deltaValue = null
                )
                // The profile id is appended after secureApiDeltaUrl has set the base URL.
                url { appendPathSegments(profileId) }
                contentType(ContentType.Application.Json)
                setBody(body)
            }

            val categoryStatement = HttpStatement(categoryBuilder, client)
            val categoryResponse = categoryStatement.execute()

            // Only 200 and 201 count as success; any other status, including 204, is an error.
            if (categoryResponse.status == HttpStatusCode.OK ||
                categoryResponse.status == HttpStatusCode.Created
            ) {
                // A body that cannot be read as Res throws and ends up as a failure.
                Result.success(categoryResponse.call.body<Res>())
            } else {
                val error = categoryResponse.bodyAsText()
                logger.e { "Failed to update '$baseUrl'. Status: ${categoryResponse.status}, Body: $error" }
                // Thrown so the catch below turns it into a failure, which the fold logs a second
                // time.
                throw mapException(categoryResponse.status, null)
            }
        } catch (e: Throwable) {
            // Catching Throwable would otherwise turn coroutine cancellation into a failed Result,
            // so cancellation is rethrown.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // A GeneralError is kept as is; any other throwable is mapped with no status.
        result.fold(
            onSuccess = { Result.success(it) },
            onFailure = { e ->
                val error = e as? GeneralError ?: mapException(null, e)
                logger.e(e) { "Failed to update '$basePath'" }
                Result.failure(error)
            }
        )
    }
}
