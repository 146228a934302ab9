package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCancelResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Members such as getBaseUrl, getClient and secureApiUrl come from the delegated ktorApi.
 */
class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher
) : ResaleOfferAPI, KtorApi by ktorApi {

    // Sends the cancel request for the offer; every failure is mapped through mapException.
    override suspend fun cancelOffer(
        offerId: String
    ): Result<ROOfferCancelResponseDTO> = withContext(dispatcher) {
        try {
            // For offerId "42" this is the base URL for "/customers/offers" followed by
            // "/42/cancel".
            val baseUrl =
                getBaseUrl("/customers/offers") + "/${offerId}/cancel"

            // The token and telemetry are fetched inside the try, so their failures also end up as
            // a Result.failure.
            val authToken = fetchAccessToken()
            val telemetry = ktorApi.getTelemetryInfo()

            val client = getClient()
            val statement = client.prepareRequest {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(baseUrl, null, authToken, telemetry)
                this.method = HttpMethod.Post
            }

            val response: HttpResponse = statement.execute()

            when (response.status) {
                HttpStatusCode.OK -> {
                    response.body<ROOfferCancelResponseDTO>().let { Result.success(it) }
                }

                else -> { // any <> 200 success is considered as error
                    // Thrown rather than returned so the catch below maps it the same way as
                    // network and parsing errors.
                    throw parsePossibleIllegalResponse(response)
                }
            }
        } catch (e: Throwable) {
            Result.failure(mapException(null, e))
        }
    }

    companion object
}
