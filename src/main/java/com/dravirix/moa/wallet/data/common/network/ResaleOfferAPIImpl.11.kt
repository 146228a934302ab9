package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.header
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
) : ResaleOfferAPI, KtorApi by ktorApi {

    companion object

    /**
     * Validates an edit of a resale offer; the offer's ETag is sent as If-Match.
     */
    override suspend fun validateEditOffer(
        offerId: String,
        eTag: String,
        request: ROEditOfferValidateRequestDTO
    ): Result<ROEditOfferValidateResponseDTO> = withContext(dispatcher) {
        try {
            // With offerId "42" the path is the base URL plus "/42/edit/validate".
            val path = getBaseUrl("/customers/offers") +
                "/" + offerId + "/edit/validate"
            val accessToken = fetchAccessToken()
            val versionAppChannel = ktorApi.getTelemetryInfo()
            val client = getClient()
            val httpResponse = client.preparePost {
                contentType(ContentType.Application.Json)
                // Under HTTP If-Match, the server should refuse the request if the offer changed
                // since this ETag was read.
                header("If-Match", eTag)
                secureApiUrl(
                    url = path,
                    applicationType = null,
                    token = accessToken,
                    versionAppChannel = versionAppChannel
                )
                setBody(request)
                method = HttpMethod.Post
            }.execute()

            if (httpResponse.status == HttpStatusCode.OK) {
                val validateResponse = httpResponse.call.body<ROEditOfferValidateResponseDTO>()
                // A 200 response can still report a failure in globalStatus; only errorCode 0
                // counts as success, and any other code is thrown as an offer creation error.
                if (validateResponse.globalStatus.errorCode == 0) {
                    return@withContext Result.success(validateResponse)
                } else {
                    throw mapToOfferCreationError(apiErrorDTO = validateResponse.globalStatus)
                }
            } else {
                // Any status other than 200, even another 2xx, is treated as a failure.
                throw parsePossibleIllegalResponse(httpResponse)
            }
        } catch (throwable: Throwable) {
            // Network errors, non-200 statuses and mapped business errors all end here, so callers
            // always get a Result and never an exception.
            Result.failure(mapException(null, throwable))
        }
    }

}
