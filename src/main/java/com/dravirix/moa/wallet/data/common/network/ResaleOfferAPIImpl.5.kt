package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeValidateRequestDTO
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
 * Delegating KtorApi supplies client, language, getBaseUrl and fetchAccessToken from ktorApi.
 */
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher,
) : ResaleOfferAPI, KtorApi by ktorApi {

    companion object

    // Validates barcode-based resale offers; any failure is mapped to an SDK exception.
    override suspend fun validateBarcodeOffer(
        barcodes: List<String>,
        backURL: String,
        customizableValues: ROCustomizableOfferValuesDTO
    ): Result<ROOfferCreatePassValidateResponseDTO> = withContext(dispatcher) {
        // Errors thrown below, including the two explicit throws, are passed through mapException.
        runCatching {
            val url = "${getBaseUrl("/customers/offers/create/barcode")}/validate"
            val token = fetchAccessToken()
            val telemetryInfo = ktorApi.telemetryInfo

            // toSet() collapses duplicate barcodes, so ["A", "A", "B"] is sent as two ids.
            val request = ROOfferCreateBarcodeValidateRequestDTO(
                barcodeIds = barcodes.toSet(),
                language = language,
                customizableValues = customizableValues,
                backURL = backURL
            )

            val response = client.post {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetryInfo)
                setBody(request)
            }

            // Only 200 counts as success; any other status, including other 2xx codes, is parsed
            // as an error response.
            if (response.status != HttpStatusCode.OK) {
                throw parsePossibleIllegalResponse(response)
            }

            val result = response.body<ROOfferCreatePassValidateResponseDTO>()
            // A 200 response can still report failure in globalStatus; any errorCode other than 0
            // is thrown as an offer-creation error.
            if(result.globalStatus.errorCode != 0){
                throw mapToOfferCreationError(result.globalStatus)
            }
            result
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(mapException(null, it)) }
        )
    }

}
