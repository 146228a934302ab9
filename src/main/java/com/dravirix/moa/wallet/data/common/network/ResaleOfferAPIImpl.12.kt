package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds the edit-offer completion call, which fetches the access token, builds a
 * PATCH request, and maps the response or any failure to a Result.
 */
class ResaleOfferAPIImpl(private val ktorApi: KtorApi, private val dispatcher: CoroutineDispatcher) : KtorApi by ktorApi,
    ResaleOfferAPI {
    companion object {
    }


    override suspend fun completeEditOffer(
        offerId: String,
        eTag: String,
        request: ROEditOfferCompleteRequestDTO,
    ): Result<ROEditOfferCompleteResponseDTO> =
        withContext(dispatcher) {
            try {
                val url = getBaseUrl("/customers/offers") + "/${offerId}/edit/complete"
                val accessToken = fetchAccessToken()
                val telemetryInfo = this@ResaleOfferAPIImpl.ktorApi.getTelemetryInfo()
                val httpResponse = client.request {
                    method = HttpMethod.Patch
                    contentType(ContentType.Application.Json)
                    // If-Match makes the edit conditional on the offer still matching this ETag.
                    header(HttpHeaders.IfMatch, eTag)
                    secureApiUrl(
                        this,
                        url,
                        null,
                        accessToken,
                        telemetryInfo,
                        false
                    )
                    setBody(request)
                    // PATCH is set again after secureApiUrl has run, so the request goes out as
                    // PATCH whatever that call left in the builder.
                    method = HttpMethod.Patch
                }
                // Only 200 counts as success; any other status, including other 2xx codes, goes to
                // the error path.
                if (httpResponse.status == HttpStatusCode.OK) {
                    val jsonResponse: ROEditOfferCompleteResponseDTO =
                        httpResponse.body()
                    
                    // A 200 reply can still carry an error in globalStatus; any nonzero errorCode
                    // is thrown and ends up as a failure.
                    if (jsonResponse.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(jsonResponse.globalStatus)
                    }
                    Result.success(jsonResponse)
                } else {
                    throw parsePossibleIllegalResponse(httpResponse)
                }
            } catch (t: Throwable) {
                // Every throw above lands here, so callers get a Result, not an exception.
                Result.failure(mapException(null, t))
            }
        }

}
