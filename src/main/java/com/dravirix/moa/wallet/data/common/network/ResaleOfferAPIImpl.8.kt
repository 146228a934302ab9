package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROEditPaymentReferenceRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditPaymentReferenceResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// This file shows part 8 of the class ResaleOfferAPIImpl. This part builds and sends the
// payout payment-reference request and turns the reply, or any failure, into a Result.
// Members used here but declared in other parts of the class:
//   private fun getBaseUrl(basePath: String): String
//   private suspend fun fetchAccessToken(): String
//   private suspend fun parsePossibleIllegalResponse(response: HttpResponse): SDKException
//   fun getClient(): HttpClient
//   fun getTelemetryInfo(): String
//   fun mapException(httpStatusCode: HttpStatusCode?, throwable: Throwable): SDKException
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher
) : ResaleOfferAPI, KtorApi by ktorApi {

    companion object

    override suspend fun requestPayoutDataUrl(backURL: String):
            Result<ROEditPaymentReferenceResponseDTO> =

        withContext(dispatcher) {
            // Everything inside is caught, token fetch included, so failures come back in the
            // Result instead of being thrown. mapException always receives a null status here,
            // even for HTTP errors.
            runCatching {

                val basePath = "/customers/offers/payment-reference"

                val baseUrl = getBaseUrl(basePath)
                // If fetching the token fails, no request is sent.
                val accessToken: String = fetchAccessToken()
                val operationTelemetryInfo: String = ktorApi.getTelemetryInfo()

                val method = HttpMethod.Put
                // The PUT body carries only backURL.
                val body = ROEditPaymentReferenceRequestDTO(backURL = backURL)

                val response = getClient().request {
                    this.method = method
                    contentType(ContentType.Application.Json)
                    secureApiUrl(baseUrl, null, accessToken, operationTelemetryInfo)
                    setBody(body)
                    this.method = method
                }
                // Only 200 counts as success. Any other status, including other 2xx codes, becomes
                // an SDKException that is thrown and then caught above.
                if (response.status == HttpStatusCode.OK) {
                    return@runCatching response.body<ROEditPaymentReferenceResponseDTO>()
                } else {
                    throw parsePossibleIllegalResponse(response)
                }
            }.mapFailure { mapException(null, it) }
        }
}
