/*
 * Wraps the resale offer HTTP endpoints for passes, barcodes, offer edits, payout data,
 * cancellation and listing, and returns each outcome as a Result. Every public call switches to
 * the injected dispatcher, builds its URL with getBaseUrl, reads a bearer token with
 * fetchAccessToken, and sends the request through the delegated client with secureApiUrl. The body
 * is decoded only on HTTP 200. Non-200 responses go to parsePossibleIllegalResponse, and on the
 * calls that check it, a 200 body with a non-zero globalStatus.errorCode goes to
 * mapToOfferCreationError. Both return an SDKException that is thrown and then passed, like any
 * other failure, through mapException. The edit calls are linked by an ETag: prepareEditOffer
 * returns it, and validateEditOffer and completeEditOffer send a caller-supplied eTag as If-Match.
 */
package com.dravirix.moa.wallet.data.common.network

import com.dravirix.moa.core.data.common.network.apiBaseUrl
import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferFilterDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferSortDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOffersResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROCustomizableOfferValuesDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferCompleteResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferPrepareResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditOfferValidateResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditPaymentReferenceRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROEditPaymentReferenceResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROErrorCodeStatusDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCancelResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeEligibilityCheckRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeEligibilityCheckResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodePrepareRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreateBarcodeValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassEligibilityCheckRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassEligibilityCheckResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassPrepareRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassPrepareResponseDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassValidateRequestDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassValidateResponseDTO
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The resale offer API (offer creation, editing, cancelling and listing) under the configured
 * offer-creation base URL. KtorApi members are forwarded to the injected ktorApi by delegation.
 */
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val sdkConfigRepository: SDKConfigRepository,
    private val grafanaLogger: GrafanaLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ResaleOfferAPI, KtorApi by ktorApi {

    /**
     * The tag comes from the ResaleOfferAPI interface's simple name, and orEmpty covers a null
     * simpleName. This logger writes the debug lines in parsePossibleIllegalResponse and the error
     * line at the end of mapToOfferCreationError.
     */
    public override val logger: Logger = Logger.withTag(ResaleOfferAPI::class.simpleName.orEmpty())

    public companion object {
        // getBaseUrl puts VERSION between the configured host and the base path. With the default
        // base path, a URL is the apiBaseUrl result followed by /v1/customers/offers/create/pass.
        public const val VERSION: String = "/v1"
        // This is the default base path of getBaseUrl, used by the pass eligibility, prepare,
        // validate and complete calls, each of which appends its own suffix.
        public const val BASE_PATH: String = "/customers/offers/create/pass"
        public const val BASE_PATH_BARCODE: String = "/customers/offers/create/barcode"
        // The edit, cancel and listing calls all build on this same /customers/offers prefix.
        // Offer-specific calls append /{offerId} and then the action suffix.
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
        // These are the header names for the edit round trip: prepareEditOffer reads ETag from its
        // response, and the edit validate and complete calls send If-Match.
        public const val HEADER_IF_MATCH: String = "If-Match"
        public const val HEADER_ETAG: String = "ETag"
        // CREATE_BASE_PATH plus CREATE_BARCODE_BASE_PATH gives /customers/offers/create/barcode,
        // the same path as BASE_PATH_BARCODE. createBarcodeOffer builds its base path this way and
        // then appends CREATE_COMPLETE_PATH.
        private const val CREATE_BASE_PATH = "/customers/offers/create"
        private const val CREATE_BARCODE_BASE_PATH = "/barcode"
        private const val CREATE_COMPLETE_PATH = "/complete"
        // These are the warning keys sent to grafanaLogger, one for each failure route: a non-zero
        // API error code, a parsed illegal response, and a body that matched neither known shape.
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
     * Returns null when the configuration repository has no delegate provider. Its only caller is
     * the 403 branch of parsePossibleIllegalResponse, which hands the result to
     * extractAndLogAkamaiBlocking.
     */
    private fun crashLogger(): LoggingService? = sdkConfigRepository.getDelegateProvider()?.loggingService()

    /**
     * Reads the SDK configuration again on every call instead of caching it, so a changed
     * configuration applies to the next request. A null configuration, offerCreationApiConfig or
     * baseUrl all end in GeneralError.MissingConfiguration. Every caller runs this inside its try
     * or runCatching, so that error reaches the caller as a failed Result. Example: basePath
     * /customers/offers/payment-reference yields apiBaseUrl(baseUrl) followed by
     * /v1/customers/offers/payment-reference.
     */
    private fun getBaseUrl(basePath: String = BASE_PATH): String =
        sdkConfigRepository
            .getSDKConfiguration()
            ?.offerCreationApiConfig
            ?.baseUrl
            ?.let { "${apiBaseUrl(it)}$VERSION$basePath" }
            ?: throw GeneralError.MissingConfiguration

    /**
     * Called once for each request, inside the caller's try block. A null OAuth info or a null
     * accessToken becomes GeneralError.NoAccessToken, which is then mapped into a failed Result
     * instead of escaping.
     */
    private suspend fun fetchAccessToken(): String =
        getOAuthInfo()?.accessToken ?: throw GeneralError.NoAccessToken()

    /**
     * Posts the pass ids as a set, so an id repeated in the list is sent once. Unlike the prepare,
     * validate and complete calls, this returns a 200 body as it is, without any error-code check.
     */
    override suspend fun checkPassEligibility(passIds: List<String>): Result<ROOfferCreatePassEligibilityCheckResponseDTO> = withContext(dispatcher) {
        runCatching {
            val host = getBaseUrl()
            val url = host.plus("/eligibility-check")
            val authToken = fetchAccessToken()
            val telemetryInfo = ktorApi.telemetryInfo
            val requestBody = ROOfferCreatePassEligibilityCheckRequestDTO(passIds = passIds.toSet())
            val response = client.post {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, authToken, telemetryInfo)
                setBody(requestBody)
            }
            if (response.status == HttpStatusCode.OK) {
                response.body<ROOfferCreatePassEligibilityCheckResponseDTO>()
            } else {
                // Any status other than OK is turned into the exception parsed from the response.
                throw parsePossibleIllegalResponse(response = response)
            }
        }.let { result ->
            // Failures are mapped to SDK exceptions.
            val throwable = result.exceptionOrNull() ?: return@let result
            Result.failure(mapException(null, throwable))
        }
    }

            /**
             * Posts the deduplicated pass ids, the delegated language and the back URL to
             * .../create/pass/prepare. A 200 response still counts as a failure when its
             * globalStatus.errorCode is non-zero. For example, -2 becomes PASS_ERROR in
             * mapToOfferCreationError, is thrown, and is caught below.
             */
            public override suspend fun prepareResaleOffer(
                passIds: List<String>,
                backURL: String,
            ): Result<ROOfferCreatePassPrepareResponseDTO> = withContext(dispatcher) {
                try {
                    val url = "${getBaseUrl()}$OFFER_PREPARE"
                    val accessToken = fetchAccessToken()
                    val telemetryInfo = ktorApi.telemetryInfo
                    val requestDTO = ROOfferCreatePassPrepareRequestDTO(
                        passIds = passIds.toSet(),
                        language = language,
                        backUrl = backURL,
                    )
                    val httpResponse: HttpResponse =
                        client.post {
                            method = HttpMethod.Post
                            contentType(ContentType.Application.Json)
                            secureApiUrl(url, null, accessToken, telemetryInfo)
                            setBody(requestDTO)
                        }
                    if (httpResponse.status == HttpStatusCode.OK) {
                        // Inside with, this is the decoded DTO, so the success branch wraps the
                        // DTO itself. The if expression is the value of the whole try.
                        with(httpResponse.body<ROOfferCreatePassPrepareResponseDTO>()) {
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
                    // Catches Throwable, so configuration, token, network and decoding errors,
                    // along with the SDK exceptions thrown above, all pass through mapException
                    // with a null status.
                    Result.failure(mapException(null, e))
                }
            }

    /**
     * Follows the same flow as prepareResaleOffer, but adds the customizable offer values to the
     * request body and uses the /validate suffix. A 200 with a non-zero error code is thrown, so
     * the let below maps it the same way as a transport failure.
     */
    override suspend fun validateResaleOffer(passIds: List<String>, backURL: String, customizableValues: ROCustomizableOfferValuesDTO): Result<ROOfferCreatePassValidateResponseDTO> = withContext(dispatcher) {
        runCatching {
            val url = getBaseUrl() + "/validate"
            val accessToken = fetchAccessToken()
            val telemetryInfo = ktorApi.telemetryInfo

            val request = ROOfferCreatePassValidateRequestDTO(
                passIds = passIds.toSet(),
                language = language,
                customizableOfferValues = customizableValues,
                backUrl = backURL,
            )
            val httpResponse = client.post {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, accessToken, telemetryInfo)
                setBody(request)
            }

            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    val apiResponse = httpResponse
                        .body<ROOfferCreatePassValidateResponseDTO>()
                    // A non-zero code is treated as an error whatever its sign, because
                    // mapToOfferCreationError takes the absolute value before the lookup.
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
            Result.failure(mapException(null, error))
        }
    }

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
                // The request DTO is built from positional arguments, so their order must match
                // its constructor: pass ids, then language, then customizable values.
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
                    if (responseBody.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(responseBody.globalStatus)
                    }
                    // Returns straight out of withContext on success, so the let below is skipped
                    // and only runs for failures.
                    return@withContext Result.success(responseBody)
                } else {
                    throw parsePossibleIllegalResponse(response)
                }
            }.let { result ->
                val error = result.exceptionOrNull() ?: return@let result
                Result.failure(mapException(null, error))
            }
        }

    override suspend fun checkBarcodeEligibility(barcodes: List<String>): Result<ROOfferCreateBarcodeEligibilityCheckResponseDTO> = withContext(dispatcher) {
        runCatching {
            // Uses the barcode base path, which gives
            // .../v1/customers/offers/create/barcode/eligibility-check.
            val url = "${getBaseUrl("/customers/offers/create/barcode")}/eligibility-check"
            val token = fetchAccessToken()
            val telemetry = ktorApi.telemetryInfo

            // preparePost only builds the statement, and execute sends it. Barcodes go out as a
            // set, so repeated barcodes collapse to one. As with pass eligibility, a 200 body gets
            // no error-code check.
            val response = client.preparePost {
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetry)
                setBody(
                    ROOfferCreateBarcodeEligibilityCheckRequestDTO(
                        barcodes = barcodes.toSet(),
                    ),
                )
                method = HttpMethod.Post
            }.execute()

            when (response.status) {
                HttpStatusCode.OK -> response.body<ROOfferCreateBarcodeEligibilityCheckResponseDTO>()
                else -> throw parsePossibleIllegalResponse(response)
            }
        }.onFailure {
            // On failure, this returns the mapped error straight out of withContext. On success,
            // onFailure hands back the same Result, which becomes the function's value.
            return@withContext Result.failure(mapException(null, it))
        }
    }


    /**
     * Prepares a barcode offer by posting the barcodes to the prepare endpoint.
     * Any failure is mapped through [mapException].
     */
    override suspend fun prepareBarcodeOffer(barcodes: List<String>, backURL: String): Result<ROOfferCreatePassPrepareResponseDTO> =
        withContext(dispatcher) {
            try {
                val basePathVal = "/customers/offers/create/barcode"
                // Yields .../v1/customers/offers/create/barcode/prepare, built from a local copy
                // of the barcode base path.
                val localVarUrl = getBaseUrl(basePathVal) + "/prepare"
                val accessToken = fetchAccessToken()
                val telemetryInfo = ktorApi.telemetryInfo
                val requestBody = ROOfferCreateBarcodePrepareRequestDTO(
                    barcodes = barcodes.toSet(),
                    language = language,
                    backUrl = backURL,
                )
                val localVarResponse = client.preparePost {
                    contentType(ContentType.Application.Json)
                    secureApiUrl(localVarUrl, null, accessToken, telemetryInfo)
                    setBody(requestBody)
                    method = HttpMethod.Post
                }.execute()
                if (localVarResponse.status == HttpStatusCode.OK) {
                    // Decodes into the pass prepare DTO, the same type that prepareResaleOffer
                    // returns. Both prepare flows therefore share one response shape and one
                    // globalStatus check.
                    val responseBody = localVarResponse.body<ROOfferCreatePassPrepareResponseDTO>()
                    if (responseBody.globalStatus.errorCode != 0) {
                        val error = responseBody.globalStatus
                        throw mapToOfferCreationError(error)
                    }
                    Result.success(responseBody)
                } else {
                    throw parsePossibleIllegalResponse(localVarResponse)
                }
            } catch (e: Throwable) {
                Result.failure(mapException(null, e))
            }
        }

    // Validates barcode-based resale offers; any failure is mapped to an SDK exception.
    override suspend fun validateBarcodeOffer(
        barcodes: List<String>,
        backURL: String,
        customizableValues: ROCustomizableOfferValuesDTO
    ): Result<ROOfferCreatePassValidateResponseDTO> = withContext(dispatcher) {
        runCatching {
            // Yields .../v1/customers/offers/create/barcode/validate. The request adds the
            // customizable values to the barcodes, the language and the back URL.
            val url = "${getBaseUrl("/customers/offers/create/barcode")}/validate"
            val token = fetchAccessToken()
            val telemetryInfo = ktorApi.telemetryInfo

            val request = ROOfferCreateBarcodeValidateRequestDTO(
                barcodes = barcodes.toSet(),
                language = language,
                customizableOfferValues = customizableValues,
                backUrl = backURL
            )

            val response = client.post {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, token, telemetryInfo)
                setBody(request)
            }

            // Checks the status before decoding, so a non-200 response is never read as the
            // validate DTO. Its body is read only by parsePossibleIllegalResponse.
            if (response.status != HttpStatusCode.OK) {
                throw parsePossibleIllegalResponse(response)
            }

            val result = response.body<ROOfferCreatePassValidateResponseDTO>()
            if(result.globalStatus.errorCode != 0){
                throw mapToOfferCreationError(result.globalStatus)
            }
            // The fold below wraps this value again on success and maps any thrown error on
            // failure. The result matches the let form used by the pass calls.
            result
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(mapException(null, it)) }
        )
    }

    // Creates a resale offer for the given barcodes; any failure is mapped to an SDK error.
    override suspend fun createBarcodeOffer(
        barcodes: List<String>,
        customizableValues: ROCustomizableOfferValuesDTO
    ): Result<ROOfferCreatePassCompleteResponseDTO> = withContext(dispatcher) {
        runCatching {
            val basePath = "$CREATE_BASE_PATH$CREATE_BARCODE_BASE_PATH"

            // Concatenates to .../v1/customers/offers/create/barcode/complete.
            val baseUrl: String = getBaseUrl(basePath = basePath) + CREATE_COMPLETE_PATH
            // The value named clientId is the bearer token from fetchAccessToken. It goes into the
            // same secureApiUrl argument position that holds the token in the other calls.
            val clientId: String = fetchAccessToken()
            val telemetryInfo: String? = ktorApi.telemetryInfo

            val requestBody = ROOfferCreateBarcodeCompleteRequestDTO(
                barcodes = barcodes.toSet(),
                language = language,
                customizableOfferValues = customizableValues
            )

            // client.request with method set to Post sends the same POST that client.post sends in
            // the pass calls.
            val response: HttpResponse = client.request {
                method = HttpMethod.Post

                contentType(ContentType.Application.Json)

                secureApiUrl(baseUrl, null, clientId, telemetryInfo)

                setBody(requestBody)
            }

            when (response.status) {
                HttpStatusCode.OK -> {
                    val apiResponseDTO =
                        response.body<ROOfferCreatePassCompleteResponseDTO>()

                    if (apiResponseDTO.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(
                            apiErrorDTO = apiResponseDTO.globalStatus
                        )
                    }

                    apiResponseDTO
                }

                else -> {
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

  /**
   * Requests the customer offers: builds the query, fetches the access token,
   * sends the request and maps the response or any failure to a Result.
   */
  public override suspend fun getCustomerOffers(
    page: Int,
    filter: ROCustomerOfferFilterDTO?,
    sort: ROCustomerOfferSortDTO?,
  ): Result<ROCustomerOffersResponseDTO> = withContext(dispatcher) {
    try {
      val baseUrl = getBaseUrl("/customers/offers")
      val accessToken = fetchAccessToken()
      val telemetryInfo = ktorApi.telemetryInfo

      // Builds the query by hand. page is always present, and filter and then sort are added only
      // when non-null, each as its value string. Example: page 3, a null filter and a sort whose
      // value is X give the base URL followed by ?page=3&sort=X.
      val urlString = buildString {
        append(baseUrl)
        append("?")
        append("page=")
        append(page)

        if (filter != null) {
          append("&")
          append("filter=")
          append(filter.value)
        }

        if (sort != null) {
          append("&")
          append("sort=")
          append(sort.value)
        }
      }

      // Sent as GET with no body. The JSON content type is still set on the request.
      val httpResponse = client.prepareRequest {
        contentType(ContentType.Application.Json)
        secureApiUrl(urlString, null, accessToken, telemetryInfo)

        method = HttpMethod.Get

      }.execute()

      // A 200 body is returned without an error-code check. Any other status is parsed, thrown and
      // then caught by the catch below.
      if (httpResponse.status == HttpStatusCode.OK) {
        val body = httpResponse.body<ROCustomerOffersResponseDTO>() as
            ROCustomerOffersResponseDTO

        Result.success(body)
      }
      else throw parsePossibleIllegalResponse(httpResponse)
    }
    catch (throwable: Throwable) {
      Result.failure(mapException(null, throwable))
    }
  }

    /**
     * PUTs only the back URL to the payment-reference base path with no suffix. A 200 body is
     * returned without an error-code check.
     */
    override suspend fun requestPayoutDataUrl(backURL: String):
            Result<ROEditPaymentReferenceResponseDTO> =

        withContext(dispatcher) {
            runCatching {

                val basePath = "/customers/offers/payment-reference"

                val baseUrl = getBaseUrl(basePath)
                val accessToken: String = fetchAccessToken()
                val operationTelemetryInfo: String? = ktorApi.telemetryInfo

                val method = HttpMethod.Put
                val body = ROEditPaymentReferenceRequestDTO(backURL = backURL)

                val response = client.request {
                    this.method = method
                    contentType(ContentType.Application.Json)
                    secureApiUrl(baseUrl, null, accessToken, operationTelemetryInfo)
                    setBody(body)
                    this.method = method
                }
                if (response.status == HttpStatusCode.OK) {
                    return@runCatching response.body<ROEditPaymentReferenceResponseDTO>()
                } else {
                    throw parsePossibleIllegalResponse(response)
                }
            }.fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(mapException(null, it)) }
            )
        }

    // Returns the edit-preparation data of an offer together with its ETag header ("" when absent).
    override suspend fun prepareEditOffer(
        offerId: String,
    ): Result<Pair<ROEditOfferPrepareResponseDTO, String?>> = withContext(dispatcher) {
        // POSTs with no body to .../customers/offers/{offerId}/edit/prepare. offerId is inserted
        // into the path exactly as given.
        return@withContext try {
            val url = getBaseUrl("/customers/offers") + "/$offerId/edit/prepare"
            val bearerToken = this@ResaleOfferAPIImpl.fetchAccessToken()
            val telemetryInfo = ktorApi.telemetryInfo
            client.request {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                secureApiUrl(url, null, bearerToken, telemetryInfo)
                method = HttpMethod.Post
            }.run {
                if (status == HttpStatusCode.OK) {
                    // The ETag is read only after the 200 check, and Ktor header lookup ignores
                    // case. Because of the empty-string default, the String? half of the pair is
                    // non-null whenever the Result is a success.
                    val etag = headers["ETag"] ?: ""
                    Result.success(body<ROEditOfferPrepareResponseDTO>() to etag)
                } else {
                    throw parsePossibleIllegalResponse(this)
                }
            }
        } catch (e: Throwable) {
            Result.failure(mapException(null, e))
        }
    }

    /**
     * Validates an edit of a resale offer; the offer's ETag is sent as If-Match.
     */
    override suspend fun validateEditOffer(
        offerId: String,
        eTag: String,
        request: ROEditOfferValidateRequestDTO
    ): Result<ROEditOfferValidateResponseDTO> = withContext(dispatcher) {
        try {
            // Concatenates to .../customers/offers/{offerId}/edit/validate.
            val path = getBaseUrl("/customers/offers") +
                "/" + offerId + "/edit/validate"
            val accessToken = fetchAccessToken()
            val versionAppChannel = ktorApi.telemetryInfo
            val client = client
            val httpResponse = client.preparePost {
                contentType(ContentType.Application.Json)
                // Sends the caller's eTag verbatim under If-Match, the header name that pairs with
                // the ETag read by prepareEditOffer.
                header("If-Match", eTag)
                secureApiUrl(path, null, accessToken, versionAppChannel)
                setBody(request)
                method = HttpMethod.Post
            }.execute()

            if (httpResponse.status == HttpStatusCode.OK) {
                val validateResponse = httpResponse.call.body<ROEditOfferValidateResponseDTO>()
                if (validateResponse.globalStatus.errorCode == 0) {
                    // Success returns straight out of withContext. A non-zero code is thrown to
                    // the catch below and mapped there.
                    return@withContext Result.success(validateResponse)
                } else {
                    throw mapToOfferCreationError(apiErrorDTO = validateResponse.globalStatus)
                }
            } else {
                throw parsePossibleIllegalResponse(httpResponse)
            }
        } catch (throwable: Throwable) {
            Result.failure(mapException(null, throwable))
        }
    }

    /**
     * PATCHes the edit request to .../customers/offers/{offerId}/edit/complete, sending the eTag
     * as If-Match through the HttpHeaders constant. A 200 body with a non-zero
     * globalStatus.errorCode becomes an SDKException. For example, 4003 maps to RESALE_ERROR_EDIT.
     */
    override suspend fun completeEditOffer(
        offerId: String,
        eTag: String,
        request: ROEditOfferCompleteRequestDTO,
    ): Result<ROEditOfferCompleteResponseDTO> =
        withContext(dispatcher) {
            try {
                val url = getBaseUrl("/customers/offers") + "/${offerId}/edit/complete"
                val accessToken = fetchAccessToken()
                val telemetryInfo = this@ResaleOfferAPIImpl.ktorApi.telemetryInfo
                val httpResponse = client.request {
                    method = HttpMethod.Patch
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.IfMatch, eTag)
                    // This is the only call in this class that passes a fifth argument, false, to
                    // secureApiUrl. Every other request uses the four-argument form.
                    secureApiUrl(
                        url,
                        null,
                        accessToken,
                        telemetryInfo,
                        false
                    )
                    setBody(request)
                    method = HttpMethod.Patch
                }
                if (httpResponse.status == HttpStatusCode.OK) {
                    val jsonResponse: ROEditOfferCompleteResponseDTO =
                        httpResponse.body()
                    
                    if (jsonResponse.globalStatus.errorCode != 0) {
                        throw mapToOfferCreationError(jsonResponse.globalStatus)
                    }
                    Result.success(jsonResponse)
                } else {
                    throw parsePossibleIllegalResponse(httpResponse)
                }
            } catch (t: Throwable) {
                Result.failure(mapException(null, t))
            }
        }

    // Sends the cancel request for the offer; every failure is mapped through mapException.
    override suspend fun cancelOffer(
        offerId: String
    ): Result<ROOfferCancelResponseDTO> = withContext(dispatcher) {
        // POSTs with no body to .../customers/offers/{offerId}/cancel, and returns a 200 body as
        // it is, without an error-code check.
        try {
            val baseUrl =
                getBaseUrl("/customers/offers") + "/${offerId}/cancel"

            val authToken = fetchAccessToken()
            val telemetry = ktorApi.telemetryInfo

            val client = client
            // prepareRequest only builds the statement. The request is sent when execute is called
            // below.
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
                    throw parsePossibleIllegalResponse(response)
                }
            }
        } catch (e: Throwable) {
            Result.failure(mapException(null, e))
        }
    }

    // Tries the regular response DTO first, then the generic illegal response shape,
    // and falls back to a status based error when neither can be parsed.
    private suspend fun parsePossibleIllegalResponse(response: HttpResponse): SDKException {
        // Returns the exception instead of throwing it, so every caller writes throw
        // parsePossibleIllegalResponse(...). The status value and the encoded request path are
        // captured once and reused by both warning logs.
        val httpStatus = response.status
        val httpStatusValue = httpStatus.value.toString()
        val url = response.request.url.encodedPath

        // This is the last resort when neither body shape decodes. It logs the unparseable
        // warning; then 400 and 403 both give ForbiddenOrNotAvailable, with 403 first passing the
        // response and crashLogger() to extractAndLogAkamaiBlocking. Any other status, such as
        // 500, goes to mapException with that status and no throwable.
        fun logNoKnownErrorAPIResponse(status: HttpStatusCode): SDKException {
            grafanaLogger.logWarning(
                message = LOG_MSG_UNPARSEABLE_ERROR,
                params = mapOf(
                    "endpoint" to url,
                    "httpStatus" to httpStatusValue
                ),
                team = GrafanaLoggerTeam.DIGITAL_TICKET
            )

            when (status) {
                HttpStatusCode.BadRequest -> return GeneralError.ForbiddenOrNotAvailable()
                HttpStatusCode.Forbidden -> {
                    ktorApi.extractAndLogAkamaiBlocking(response, crashLogger())
                    return GeneralError.ForbiddenOrNotAvailable()
                }
            }
            return mapException(httpStatus, null)
        }

        return try {
            try {
                // The first attempt reads the body as the complete-offer DTO and maps its
                // globalStatus whatever the code. A decoded code of 0 matches no ApiError entry,
                // which gives NotExecutable with errorCode 0.
                val dto = response.body<ROOfferCreatePassCompleteResponseDTO>()
                mapToOfferCreationError(dto.globalStatus)
            } catch (e: Exception) {
                // The second attempt runs only when the first decode throws an Exception, and
                // reads the body as the generic IllegalApiResponse shape.
                val illegalApiResponse = response.body<IllegalApiResponse>()
                logger.d { "illegal response was parsed $illegalApiResponse, status : $httpStatus" }
                grafanaLogger.logWarning(
                    message = LOG_MSG_ILLEGAL_RESPONSE,
                    params = mapOf(
                        "endpoint" to url,
                        "httpStatus" to httpStatusValue,
                        "errorCode" to illegalApiResponse.errorCode.toString(),
                        "errorMessage" to illegalApiResponse.message
                    ),
                    team = GrafanaLoggerTeam.DIGITAL_TICKET
                )
                // The code is negated here: errorCode 42 becomes NotExecutable with -42, and -42
                // becomes 42. mapToOfferCreationError, by contrast, takes the absolute value.
                GeneralError.NotExecutable(errorCode = -illegalApiResponse.errorCode)
            }
        } catch (e: Exception) {
            // This runs when the IllegalApiResponse decode throws as well. Only Exception
            // subclasses are caught at either level.
            logger.d { "no known content ${e.message}" }
            logNoKnownErrorAPIResponse(httpStatus)
        }
    }

    private fun mapToOfferCreationError(apiErrorDTO: ROErrorCodeStatusDTO): SDKException {
        // Taking the absolute value first means -4006 and 4006 both resolve to OFFER_ERROR_4006
        // and RESALE_ERROR_OFFER_EXPIRED. abs leaves Int.MIN_VALUE negative, so that value matches
        // no entry.
        val errorCode = abs(apiErrorDTO.errorCode)
        // A linear search by code where the first matching entry wins, so codes must stay unique
        // for every entry to be reachable.
        val apiError = ApiError.entries.firstOrNull { it.errorCode == errorCode }
        // The warning is logged for every code, known or not. An unmatched code is reported with
        // the name UNKNOWN.
        grafanaLogger.logWarning(
            message = LOG_MSG_API_ERROR,
            params = mapOf(
                "errorCode" to errorCode.toString(),
                "errorName" to (apiError?.name ?: "UNKNOWN")
            ),
            team = GrafanaLoggerTeam.DIGITAL_TICKET
        )
        // Unknown codes, such as 7 or 13 which have no entry, return a bare NotExecutable carrying
        // the code and skip the error log at the end.
        if (apiError == null) return GeneralError.NotExecutable(errorCode = errorCode)
        // After the null check apiError is non-null. This when has a branch for every ApiError
        // entry and no else, so a new entry will not compile until it gets a branch here.
        return when (apiError) {
            ApiError.PASS_ERROR, ApiError.TDL_ERROR, ApiError.RESALE_RESTRICTION_ERROR -> GeneralError.NotExecutable(
                error = WalletErrorMessage.RESALE_OFFER_TICKET_NOT_SELLABLE,
                errorCode = errorCode
            )

            // These three carry only the code with no wallet message, as does
            // API_VALIDATION_FAILED below.
            ApiError.WEB_CUSTOMER_ERROR, ApiError.TICKETS_NOT_SELLABLE_FOR_USER_ERROR, ApiError.AUTHORIZATION_ERROR ->
                GeneralError.NotExecutable(errorCode = errorCode)

            ApiError.TICKET_ALREADY_OFFERED, ApiError.TICKET_ALREADY_RESOLD -> GeneralError.NotExecutable(
                error = WalletErrorMessage.RESALE_OFFER_TICKET_NOT_SELLABLE,
                errorCode = errorCode
            )

            ApiError.EVENT_CANCELLED -> GeneralError.NotExecutable(
                error = WalletErrorMessage.RESALE_OFFER_EVENT_CANCELLED,
                errorCode = errorCode
            )

            ApiError.API_VALIDATION_FAILED -> {
                GeneralError.NotExecutable(errorCode = errorCode)
            }

            // This is the only branch that drops the code: internal and try-again-later errors
            // become SystemNotAvailable.
            ApiError.INTERNAL_ERROR, ApiError.TRY_AGAIN_LATER -> {
                GeneralError.SystemNotAvailable()
            }

            ApiError.TICKETS_NOT_COMBINABLE -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_OFFER_TICKET_NOT_COMBINABLE,
                    errorCode = errorCode
                )
            }

            ApiError.TDL_ERROR_BUNDLE -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_OFFER_BUNDLE_ERROR,
                    errorCode = errorCode
                )
            }

            // Codes 1000 and 1001 both map to RESALE_ERROR_INTERNAL, even though their enum
            // messages differ.
            ApiError.GENERAL_ERROR_1000, ApiError.GENERAL_ERROR_1001 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_INTERNAL,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4001 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_CANCELLATION,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4002 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_EVENT_CANCELLED,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4003 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_EDIT,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4004, ApiError.OFFER_ERROR_4005 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_RESALE_RESTRICTION,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4006 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_OFFER_EXPIRED,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4007 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_OFFER_RESERVED,
                    errorCode = errorCode
                )
            }

            ApiError.OFFER_ERROR_4008 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_OFFER_ALREADY_SOLD,
                    errorCode = errorCode
                )
            }

            // 5006 joins 5001 and 5002 under RESALE_ERROR_TICKETS_NOT_SELLABLE.
            ApiError.TICKET_ERROR_5001,
            ApiError.TICKET_ERROR_5002,
            ApiError.TICKET_ERROR_5006 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_SELLABLE,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5003 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_SELLABLE_BY_USER,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5004 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_OFFERED,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5005 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKET_ALREADY_RESOLD,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5007 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_SUBSCRIPTION_TICKET,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5008 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TIMESLOT_TICKETS,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5009 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_COMBINABLE,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5010 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKET_BUNDLE,
                    errorCode = errorCode
                )
            }

            ApiError.TICKET_ERROR_5011 -> {
                GeneralError.NotExecutable(
                    error = WalletErrorMessage.RESALE_ERROR_TICKETS_NOT_REFUNDABLE,
                    errorCode = errorCode
                )
            }
        }.let {
            // Logs at error level with the enum name, its errorMessage and the resulting
            // exception, then returns that exception unchanged.
            logger.e("### RemoteOfferCreation API: $apiError ${apiError.errorMessage} $it")

            it
        }
    }

    // Error codes returned by the resale offer API and their messages
    private enum class ApiError(
        val errorCode: Int,
        val errorMessage: String,
    ) {
        /**
         * errorMessage is read only by the error log in mapToOfferCreationError, and the lookup
         * compares errorCode after abs. The low codes run from 1 to 18 with gaps at 7, 13, 16 and
         * 17, and those gap codes fall through to the unknown path.
         */
        INTERNAL_ERROR(1, "Internal Error"),
        PASS_ERROR(2, "Pass Ticket invalid"),
        WEB_CUSTOMER_ERROR(3, "WEB Customer invalid"),
        TDL_ERROR(4, "Ticket invalid"),
        RESALE_RESTRICTION_ERROR(5, "Tickets for this event cannot be offered for sale"),
        TICKETS_NOT_SELLABLE_FOR_USER_ERROR(6, "The user may not sell these tickets"),
        AUTHORIZATION_ERROR(8, "Not authorized to access this resource"),
        TICKET_ALREADY_OFFERED(9, "Ticket(s) already in offer"),
        TICKET_ALREADY_RESOLD(10, "Ticket(s) already resold"),
        EVENT_CANCELLED(11, "The event has been cancelled"),
        TRY_AGAIN_LATER(12, "Try again later"),
        TICKETS_NOT_COMBINABLE(14, "Tickets cannot be sold together"),
        API_VALIDATION_FAILED(15, "API validation failed."),
        TDL_ERROR_BUNDLE(18, "Ticket is part of a bundle; e.g. for combined ticket type"),

        /**
         * From here on the codes have four digits. Some of these messages repeat low-code ones but
         * map to different wallet messages: 11 gives RESALE_OFFER_EVENT_CANCELLED, while 4002
         * gives RESALE_ERROR_EVENT_CANCELLED.
         */
        GENERAL_ERROR_1000(1000, "Internal Error"),
        GENERAL_ERROR_1001(1001, "API validation failed"),
        OFFER_ERROR_4001(4001, "Cancellation failed"),
        OFFER_ERROR_4002(4002, "The event has been cancelled"),
        OFFER_ERROR_4003(4003, "Edit failed"),
        OFFER_ERROR_4004(4004, "Offer creation is blocked for that event"),
        OFFER_ERROR_4005(4005, "Tickets for this event cannot be offered for sale"),
        OFFER_ERROR_4006(4006, "Offer has expired"),
        OFFER_ERROR_4007(4007, "Offer is reserved"),
        OFFER_ERROR_4008(4008, "Offer has already been sold"),

        /**
         * The ticket range runs from 5001 to 5011, one entry per code, each handled by its own or
         * a shared branch in mapToOfferCreationError.
         */
        TICKET_ERROR_5001(5001, "Pass Ticket invalid"),
        TICKET_ERROR_5002(5002, "Ticket invalid"),
        TICKET_ERROR_5003(5003, "The user may not sell these tickets"),
        TICKET_ERROR_5004(5004, "Ticket(s) already in offer"),
        TICKET_ERROR_5005(5005, "Ticket(s) already resold"),
        TICKET_ERROR_5006(5006, "Ticket type is blocked for resale"),
        TICKET_ERROR_5007(5007, "Subscription tickets can not be resold"),
        TICKET_ERROR_5008(5008, "Timeslot tickets can not be resold"),
        TICKET_ERROR_5009(5009, "Tickets cannot be sold together"),
        TICKET_ERROR_5010(5010, "Ticket is part of a bundle"),
        TICKET_ERROR_5011(5011, "Payment method does not allow for a refund of the purchase price"),
    }
}
