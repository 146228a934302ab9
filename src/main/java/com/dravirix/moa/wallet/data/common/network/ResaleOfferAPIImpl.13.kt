package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassEligibilityCheckRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassEligibilityCheckResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Delegating KtorApi to ktorApi lets getBaseUrl, fetchAccessToken, client and secureApiUrl be
 * called directly here.
 */
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher
) : ResaleOfferAPI, KtorApi by ktorApi {

    /**
     * Runs on the injected dispatcher; request, token and parsing failures are returned as
     * Result.failure rather than thrown.
     */
    override suspend fun checkPassEligibility(passIds: List<String>): Result<ROOfferCreatePassEligibilityCheckResponseDTO> = withContext(dispatcher) {
        runCatching {
            val host = getBaseUrl()
            val url = host.plus("/eligibility-check")
            val authToken = fetchAccessToken()
            val telemetryInfo = ktorApi.telemetryInfo
            // Converting to a set drops duplicate pass IDs, so ["a", "a", "b"] is sent as two IDs.
            val requestBody = ROOfferCreatePassEligibilityCheckRequestDTO(passIds = passIds.toSet())
            val response = client.post {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, authToken, telemetryInfo)
                setBody(requestBody)
            }
            // Only exactly 200 counts as success; other 2xx codes such as 204 take the error path.
            if (response.status == HttpStatusCode.OK) {
                response.body<ROOfferCreatePassEligibilityCheckResponseDTO>()
            } else {
                // Any status other than OK is turned into the exception parsed from the response.
                throw parsePossibleIllegalResponse(response = response)
            }
        }.let { result ->
            // Failures are mapped to SDK exceptions.
            val throwable = result.exceptionOrNull() ?: return@let result
            Result.failure(mapException(null, throwable))
        }
    }

    companion object
}
