package com.dravirix.moa.wallet.data.common.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassPrepareRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassPrepareResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val sdkConfigRepository: SDKConfigRepository,
    private val grafanaLogger: GrafanaLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ResaleOfferAPI, KtorApi by ktorApi {

    /**
     * simpleName is nullable, so the tag falls back to an empty string.
     */
    public override val logger: Logger = Logger.withTag(ResaleOfferAPI::class.simpleName.orEmpty())

    public companion object {
        public const val VERSION: String = "/v1"
        public const val BASE_PATH: String = "/customers/offers/create/pass"
        public const val BASE_PATH_BARCODE: String = "/customers/offers/create/barcode"
        public const val BASE_PATH_EDIT_OFFER: String = "/customers/offers"
        public const val BASE_PATH_EDIT_PAYOUT: String = "/customers/offers/payment-reference"
        public const val BASE_PATH_CANCEL: String = "/customers/offers"
        public const val BASE_PATH_GET_OFFERS: String = "/customers/offers"
        public const val OFFER_ELIGIBILITY_CHECK: String = "/eligibility-check"
        public const val OFFER_PREPARE: String = "/prepare"
        public const val OFFER_EDIT_PREPARE: String = "/edit/prepare"
        public const val OFFER_VALIDATE: String = "/validate"
        public const val OFFER_EDIT_VALIDATE: String = "/edit/validate"
        public const val OFFER_CREATE: String = "/complete"
        public const val OFFER_EDIT_COMPLETE: String = "/edit/complete"
        public const val HEADER_IF_MATCH: String = "If-Match"
        public const val HEADER_ETAG: String = "ETag"
        private const val LOG_MSG_API_ERROR: String = "resale_api_error"
        private const val LOG_MSG_ILLEGAL_RESPONSE: String = "resale_api_illegal_response"
        private const val LOG_MSG_UNPARSEABLE_ERROR: String = "resale_api_unparseable_error"
        private const val LOG_PARAM_ERROR_CODE: String = "errorCode"
        private const val LOG_PARAM_ERROR_MESSAGE: String = "errorMessage"
        private const val LOG_PARAM_ERROR_NAME: String = "errorName"
        private const val LOG_PARAM_HTTP_STATUS: String = "httpStatus"
        private const val LOG_PARAM_ENDPOINT: String = "endpoint"
    }

    /**
     * Returns null when no delegate provider is configured.
     */
    private fun crashLogger(): LoggingService? = sdkConfigRepository.delegateProvider?.loggingService()

            public override suspend fun prepareResaleOffer(
                passIds: List<String>,
                backURL: String?,
            ): Result<ROOfferCreatePassPrepareResponseDTO> = withContext(dispatcher) {
                try {
                    val url = "${getBaseUrl()}$OFFER_PREPARE"
                    val accessToken = fetchAccessToken()
                    val telemetryInfo = ktorApi.telemetryInfo
                    val requestDTO = ROOfferCreatePassPrepareRequestDTO(
                        passIds = passIds.toSet(),
                        languageIsoCode = language,
                        backUrl = backURL,
                    )
                    val httpResponse: HttpResponse =
                        client.post {
                            method = HttpMethod.Post
                            contentType(ContentType.Application.Json)
                            secureApiUrl(url, null, accessToken, telemetryInfo)
                            setBody(requestDTO)
                        }
                    // Only exactly 200 counts as success; other 2xx statuses such as 201 go
                    // through the illegal-response path.
                    if (httpResponse.status == HttpStatusCode.OK) {
                        with(httpResponse.body<ROOfferCreatePassPrepareResponseDTO>()) {
                            // A 200 response can still report failure through globalStatus; any
                            // non-zero errorCode is thrown and ends up as a failed Result below.
                            if (globalStatus.errorCode != 0) {
                                throw mapToOfferCreationError(globalStatus)
                            } else {
                                Result.success(this)
                            }
                        }
                    } else {
                        throw parsePossibleIllegalResponse(httpResponse)
                    }
                } catch (e: Throwable) {
                    // Everything thrown in the try, including the non-200 and non-zero errorCode
                    // cases, is passed through mapException and returned as a failed Result
                    // instead of propagating.
                    Result.failure(mapException(null, e))
                }
            }
}
