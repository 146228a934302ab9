package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher
) : ResaleOfferAPI,
    KtorApi by ktorApi {

    companion object

    // Creates a resale offer: fetches the access token, builds and sends the request,
    // and maps the response or any failure to a Result.
    override suspend fun createResaleOffer(
        passIds: List<String>,
        customizableValues: ROCustomizableOfferValuesDTO
    ): Result<ROOfferCreatePassCompleteResponseDTO> =
        withContext(dispatcher) {
            runCatching {
                val url = "${getBaseUrl()}/complete"
                val authToken = fetchAccessToken()
                val telemetryInfo = ktorApi.telemetryInfo
                val requestBody = ROOfferCreatePassCompleteRequestDTO(
                    passIds.toSet(),
                    language,
                    customizableValues
                )

                val response = client.post {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    secureApiUrl(
                        url,
                        null,
                        authToken,
                        telemetryInfo
                    )
                    setBody(requestBody)
                }

                if (response.status == HttpStatusCode.OK) {
                    val responseBody: ROOfferCreatePassCompleteResponseDTO = response.call.body()
                    // A 200 response can still report failure in its body, so any nonzero error
                    // code is turned into a thrown offer-creation error.
                    if (responseBody.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(responseBody.globalStatus)
                    }
                    // This leaves withContext directly, so a success skips the failure mapping
                    // below.
                    return@withContext Result.success(responseBody)
                } else {
                    // Any status other than 200, including other 2xx codes, is treated as a
                    // failure.
                    throw parsePossibleIllegalResponse(response)
                }
            }.let { result ->
                val error = result.exceptionOrNull() ?: return@let result
                // Every caught failure, including the ones thrown above, passes through
                // mapException before being returned.
                Result.failure(mapException(null, error))
            }
        }
}
