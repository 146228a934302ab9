package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodePrepareRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassPrepareResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val dispatcher: CoroutineDispatcher,
) : KtorApi by ktorApi, ResaleOfferAPI {

    companion object

    /**
     * Prepares a barcode offer by posting the barcodes to the prepare endpoint.
     * Any failure is mapped through [mapException].
     */
    override suspend fun prepareBarcodeOffer(barcodes: List<String>, backURL: String): Result<ROOfferCreatePassPrepareResponseDTO> =
        withContext(dispatcher) {
            try {
                val basePathVal = "/customers/offers/create/barcode"
                val localVarUrl = getBaseUrl(basePathVal) + "/prepare"
                val accessToken = fetchAccessToken()
                val telemetryInfo = ktorApi.getTelemetryInfo()
                // Duplicate barcodes are collapsed by toSet(); an empty list is sent as an empty
                // set.
                val requestBody = ROOfferCreateBarcodePrepareRequestDTO(
                    barcodes = barcodes.toSet(),
                    locale = getLanguage(),
                    backUrl = backURL,
                )
                val localVarResponse = getClient().preparePost {
                    contentType(ContentType.Application.Json)
                    secureApiUrl(localVarUrl, null, accessToken, telemetryInfo)
                    setBody(requestBody)
                    method = HttpMethod.Post
                }.execute()
                // Only exactly 200 counts as success; any other status, even another 2xx, goes to
                // parsePossibleIllegalResponse.
                if (localVarResponse.status == HttpStatusCode.OK) {
                    val responseBody = localVarResponse.body<ROOfferCreatePassPrepareResponseDTO>()
                    // A 200 response can still report failure; any nonzero errorCode in
                    // globalStatus is turned into an offer-creation error.
                    if (responseBody.globalStatus.errorCode != 0) {
                        val error = responseBody.globalStatus
                        throw mapToOfferCreationError(error)
                    }
                    Result.success(responseBody)
                } else {
                    throw parsePossibleIllegalResponse(localVarResponse)
                }
            } catch (e: Throwable) {
                // This also catches the errors thrown above, so callers always get a Result and
                // never an exception, including when the coroutine is cancelled.
                Result.failure(mapException(null, e))
            }
        }
}
