package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassValidateResponseDTO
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
 * Delegating KtorApi supplies getBaseUrl, fetchAccessToken, getLanguage and getClient.
 */
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher,
) : ResaleOfferAPI, KtorApi by ktorApi {

    override suspend fun validateResaleOffer(passIds: List<String>, backURL: String, customizableValues: ROCustomizableOfferValuesDTO): Result<ROOfferCreatePassValidateResponseDTO> = withContext(dispatcher) {
        runCatching {
            val url = getBaseUrl() + "/validate"
            val accessToken = fetchAccessToken()
            val telemetryInfo = ktorApi.getTelemetryInfo()

            // Duplicate pass IDs are collapsed by toSet before sending.
            val request = ROOfferCreatePassValidateRequestDTO(
                passIds = passIds.toSet(),
                language = getLanguage(),
                customizableValues = customizableValues,
                backURL = backURL,
            )
            val httpResponse = getClient().post {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, accessToken, telemetryInfo)
                setBody(request)
            }

            // Only 200 counts as success; every other status, including other 2xx codes, is thrown
            // from parsePossibleIllegalResponse.
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    val apiResponse = httpResponse
                        .body<ROOfferCreatePassValidateResponseDTO>()
                    // A 200 response can still report failure: any nonzero globalStatus.errorCode
                    // is thrown as an offer-creation error instead of being returned.
                    if (apiResponse.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(apiResponse.globalStatus)
                    } else {
                        apiResponse
                    }
                }
                else -> throw parsePossibleIllegalResponse(httpResponse)
            }
        }.let { result ->
            // Failures are converted into the SDK's own exception type
            val error = result.exceptionOrNull() ?: return@let result
            // Every failure, including the errors thrown above, is passed through mapException, so
            // callers receive a failed Result rather than an exception.
            Result.failure(mapException(null, error))
        }
    }

    companion object
}
