package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaDTO
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.appendPathSegments
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserProfileRemoteApiImpl(
    private val ktorApi: KtorApi,
    private val sdkConfigRepository: SDKConfigRepository,
) : UserProfileRemoteApi, KtorApi by ktorApi {
    override val logger = Logger.withTag(UserProfileRemoteApiImpl::class.simpleName.toString())

    companion object {
        private const val VERSION = "/api/v1"
        private const val PROFILE_BASE_PATH = "/profiles"
        private const val BOOKMARKS_BASE_PATH = "/bookmarks"
        private const val LIKES_BASE_PATH = "/likes"
        private const val AREA_BASE_PATH = "/areas"
        private const val PARAM_PROFILE_ID = "profile_id"
        private const val PARAM_EXTERNAL_USER_ID = "external_user_id"
        private const val PARAM_EXTERNAL_USER_TYPE = "external_user_type"
        private const val PARAM_STATUS = "status"
    }

    /**
     * Fetches the areas of one profile; every failure except cancellation comes back as a failed
     * Result instead of being thrown.
     */
    override suspend fun getAreas(profileId: String): Result<List<UserProfileAreaDTO>> {
        val basePath = AREA_BASE_PATH

        return withContext(Dispatchers.IO) {
            val result: Result<List<UserProfileAreaDTO>> = try {
                val accessToken = fetchAccessToken().first
                val baseUrl = getBaseUrl(basePath)
                val httpBuilder = HttpRequestBuilder().apply {
                    headers {
                        append(HttpHeaders.Accept, ContentType.Application.Json.toString())
                        append("X-Client-Platform", sdkConfigRepository.configuration.value.platform.name)
                    }
                    secureApiDeltaUrl(baseUrl, null, accessToken, null)
                    // This runs after the base URL is set, so the profile id becomes the last path
                    // segment; Ktor encodes it as one segment.
                    url {
                        appendPathSegments(profileId)
                    }
                    method = HttpMethod.Get
                }

                val response = loadingApiClient.request(httpBuilder)
                // Only 200 counts as success, so any other 2xx status is treated as an error too.
                if (response.status != HttpStatusCode.OK) {
                    // The body is read only for the log line before the error is thrown.
                    val errorBody = response.bodyAsText()
                    logger.e { "Failed to fetch from '$baseUrl'. Status: ${response.status}, Body: $errorBody" }
                    throw mapException(response.status, null)
                }
                Result.success(response.body<List<UserProfileAreaDTO>>())
            } catch (exception: Throwable) {
                // Cancellation must propagate instead of being turned into a failed result
                if (exception is CancellationException) throw exception
                Result.failure(exception)
            }
            // Errors that are already GeneralError, including the one thrown for a bad status,
            // pass through unchanged; any other error, such as a token or parsing failure, is
            // mapped with no status.
            result.fold(
                onSuccess = { Result.success(it) },
                onFailure = { exception ->
                    val wrapped = (exception as? GeneralError) ?: mapException(null, exception)
                    logger.e(exception) { "Failed to fetch from path '$basePath'" }
                    Result.failure(wrapped)
                },
            )
        }
    }

}
