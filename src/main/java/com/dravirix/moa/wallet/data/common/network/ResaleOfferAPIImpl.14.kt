package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeEligibilityCheckRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeEligibilityCheckResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Unqualified helpers such as getClient are delegated to ktorApi.
 */
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val sdkConfigRepository: SDKConfigRepository,
    private val dispatcher: CoroutineDispatcher,
) : ResaleOfferAPI,
    KtorApi by ktorApi {

    companion object

    override suspend fun checkBarcodeEligibility(barcodes: List<String>): Result<ROOfferCreateBarcodeEligibilityCheckResponseDTO> = withContext(dispatcher) {
        runCatching {
            val url = "${getBaseUrl("/customers/offers/create/barcode")}/eligibility-check"
            val token = fetchAccessToken()
            val telemetry = ktorApi.getTelemetryInfo()

            val response = getClient().preparePost {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetry)
                // Duplicate barcodes are sent once, since the list becomes a set.
                setBody(
                    ROOfferCreateBarcodeEligibilityCheckRequestDTO(
                        barcodes = barcodes.toSet(),
                    ),
                )
                method = HttpMethod.Post
            }.execute()

            // Only 200 counts as success; any other status is turned into a thrown error.
            when (response.status) {
                HttpStatusCode.OK -> response.body()
                else -> throw parsePossibleIllegalResponse(response)
            }
        }.onFailure {
            // Every failure in the block, including a missing configuration or token, leaves as a
            // failed Result passed through mapException.
            return@withContext Result.failure(mapException(null, it))
        }
    }

    /**
     * Throws MissingConfiguration when the configuration, its offer-creation config or its baseUrl
     * is null.
     */
    private fun getBaseUrl(basePath: String = "/customers/offers/create/pass"): String =
        sdkConfigRepository
            .getSDKConfiguration()
            ?.offerCreationApiConfig
            ?.baseUrl
            ?.let { "https://$it/v1$basePath" }
            ?: throw GeneralError.MissingConfiguration

    private suspend fun fetchAccessToken(): String =
        getOAuthInfo().accessToken ?: throw GeneralError.NoAccessToken()
}
