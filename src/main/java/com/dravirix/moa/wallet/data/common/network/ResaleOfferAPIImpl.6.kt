package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher,
) : ResaleOfferAPI, KtorApi by ktorApi {

    companion object {
        private const val CREATE_BASE_PATH = "/customers/offers/create"
        private const val CREATE_BARCODE_BASE_PATH = "/barcode"
        private const val CREATE_COMPLETE_PATH = "/complete"
    }

    // Creates a resale offer for the given barcodes; any failure is mapped to an SDK error.
    override suspend fun createBarcodeOffer(
        barcodes: List<String>,
        customizableValues: ROCustomizableOfferValuesDTO
    ): Result<ROOfferCreatePassCompleteResponseDTO> = withContext(dispatcher) {
        runCatching {
            val basePath = "$CREATE_BASE_PATH$CREATE_BARCODE_BASE_PATH"

            // The final path is CREATE_BASE_PATH + "/barcode" + "/complete", i.e. ending in
            // "/customers/offers/create/barcode/complete".
            val baseUrl: String = getBaseUrl(basePath = basePath) + CREATE_COMPLETE_PATH
            val clientId: String = fetchAccessToken()
            val telemetryInfo: String = getTelemetryInfo()

            val requestBody = ROOfferCreateBarcodeCompleteRequestDTO(
                barcodes = barcodes.toSet(),
                language = getLanguage(),
                customizableValues = customizableValues
            )

            val response: HttpResponse = getClient().request {
                method = HttpMethod.Post

                contentType(ContentType.Application.Json)

                secureApiUrl(
                    url = baseUrl,
                    lang = null,
                    clientId = clientId,
                    telemetryInfo = telemetryInfo,
                )

                setBody(requestBody)
            }

            when (response.status) {
                HttpStatusCode.OK -> {
                    val apiResponseDTO =
                        response.body<ROOfferCreatePassCompleteResponseDTO>()

                    // A 200 response can still report failure in globalStatus, so any non-zero
                    // errorCode is thrown and the caller receives a failure rather than the DTO.
                    if (apiResponseDTO.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(
                            apiErrorDTO = apiResponseDTO.globalStatus
                        )
                    }

                    apiResponseDTO
                }

                else -> {
                    // Every status other than 200, including other 2xx codes, is treated as a
                    // failure.
                    throw parsePossibleIllegalResponse(
                        response = response
                    )
                }
            }
        }.onFailure { throwable ->
            return@withContext Result.failure(
                mapException(
                    httpStatusCode = null,
                    throwable = throwable
                )
            )
        }
    }
}
