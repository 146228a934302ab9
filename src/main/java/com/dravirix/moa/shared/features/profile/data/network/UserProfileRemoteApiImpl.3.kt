package com.dravirix.moa.shared.features.profile.data.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import io.ktor.client.request.headers
import io.ktor.client.request.prepareDelete
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class UserProfileRemoteApiImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    override val logger: Logger,
) : UserProfileRemoteApi, KtorApi {

    companion object

    /**
     * Deletes the area with the given id: fetches an access token, sends a DELETE request
     * and maps any failure to an SDK exception.
     */
    override suspend fun deleteArea(areaId: String): Result<Unit> = withContext(Dispatchers.IO) {
        val result = try {
            val (accessToken) = fetchAccessToken()
            val path = "/areas/$areaId"
            val url = getBaseUrl(path)

            val response = getLoadingApiClient().prepareDelete {
                method = HttpMethod.Delete
                headers { append(HttpHeaders.AcceptLanguage, sdkConfigRepository.getServerLanguage()) }
                secureApiDeltaUrl(url, null, accessToken, null)
            }.execute()
            when (response.status) {
                // Only 200 and 204 count as success; any other status, including other 2xx codes,
                // is treated as a failure.
                HttpStatusCode.OK, HttpStatusCode.NoContent -> Unit
                else -> {
                    val body = response.bodyAsText()
                    logger.e { "Failed to delete '$url'. Status: ${response.status}, Body: $body" }
                    // Caught by the Throwable handler below, so HTTP failures go through the same
                    // logging and mapping as network errors.
                    throw mapException(httpStatusCode = response.status, throwable = null)
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Errors that are already GeneralError are kept as is; anything else is mapped without a
        // status code.
        result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { throwable ->
                val exception = throwable as? GeneralError ?: mapException(httpStatusCode = null, throwable = throwable)
                logger.e(throwable) { "Failed to delete from path '/areas' for areaId=$areaId" }
                Result.failure(exception)
            },
        )
    }
}
