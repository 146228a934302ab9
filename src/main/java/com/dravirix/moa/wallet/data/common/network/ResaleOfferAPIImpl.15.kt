package com.dravirix.moa.wallet.data.common.network

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.wallet.api.error.WalletErrorMessage
import com.dravirix.moa.wallet.generated.resalecreation.ROErrorCodeStatusDTO
import com.dravirix.moa.wallet.generated.resalecreation.ROOfferCreatePassCompleteResponseDTO
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import kotlin.math.abs

/**
 * KtorApi members are forwarded to the injected ktorApi by delegation.
 */
internal class ResaleOfferAPIImpl(
    private val ktorApi: KtorApi,
    private val grafanaLogger: GrafanaLogger,
    val logger: Logger,
) : ResaleOfferAPI, KtorApi by ktorApi {

    companion object

    // Tries the regular response DTO first, then the generic illegal response shape,
    // and falls back to a status based error when neither can be parsed.
    private suspend fun parsePossibleIllegalResponse(response: HttpResponse): SDKException {
        val httpStatus = response.status
        // These are computed once so both log events carry identical endpoint and status tags.
        val httpStatusValue = httpStatus.value.toString()
        val url = response.request.url.encodedPath

        // This is reached only from the outer catch, once neither body shape could be parsed. It
        // reuses the url and status captured above.
        fun logNoKnownErrorAPIResponse(status: HttpStatusCode): SDKException {
            grafanaLogger.logWarning(
                eventName = "resale_api_unparseable_error",
                properties = mapOf(
                    "endpoint" to url,
                    "httpStatus" to httpStatusValue
                ),
                team = GrafanaLoggerTeam.DIGITAL_TICKET
            )

            // This when has no else branch, so statuses other than 400 and 403 fall through to
            // mapException.
            when (status) {
                HttpStatusCode.BadRequest -> return GeneralError.ForbiddenOrNotAvailable()
                HttpStatusCode.Forbidden -> {
                    // Only a 403 triggers the blocking extraction. A 400 maps to the same error
                    // without it.
                    ktorApi.extractAndLogAkamaiBlocking(response, crashLogger())
                    return GeneralError.ForbiddenOrNotAvailable()
                }
            }
            // This is passed httpStatus rather than status, which is the same value because the
            // only caller passes httpStatus.
            return mapException(httpStatus, null)
        }

        return try {
            // The inner catch covers both a failed DTO parse and any exception from
            // mapToOfferCreationError; the outer catch covers a failed IllegalApiResponse parse,
            // so every path still returns an SDKException.
            try {
                val dto = response.body<ROOfferCreatePassCompleteResponseDTO>()
                mapToOfferCreationError(dto.globalStatus)
            } catch (e: Exception) {
                val illegalApiResponse = response.body<IllegalApiResponse>()
                logger.d { "illegal response was parsed $illegalApiResponse, status : $httpStatus" }
                grafanaLogger.logWarning(
                    eventName = "resale_api_illegal_response",
                    properties = mapOf(
                        "endpoint" to url,
                        "httpStatus" to httpStatusValue,
                        "errorCode" to illegalApiResponse.errorCode.toString(),
                        "errorMessage" to illegalApiResponse.message
                    ),
                    team = GrafanaLoggerTeam.DIGITAL_TICKET
                )
                // The sign is flipped, so a code of 42 in this shape is reported as -42, unlike
                // the DTO path, whose code goes through abs and is never negative.
                GeneralError.NotExecutable(errorCode = -illegalApiResponse.errorCode)
            }
        } catch (e: Exception) {
            logger.d { "no known content ${e.message}" }
            logNoKnownErrorAPIResponse(httpStatus)
        }
    }

    private fun mapToOfferCreationError(apiErrorDTO: ROErrorCodeStatusDTO): SDKException {
        // The sign is dropped before the lookup, so -5004 and 5004 resolve to the same ApiError
        // entry and are logged as the same code.
        val errorCode = abs(apiErrorDTO.errorCode)
        // The first entry with a matching code wins; no match gives null, which is logged as
        // UNKNOWN.
        val apiError = ApiError.entries.firstOrNull { it.errorCode == errorCode }
        grafanaLogger.logWarning(
            eventName = "resale_api_error",
            properties = mapOf(
                "errorCode" to errorCode.toString(),
                "errorName" to (apiError?.name ?: "UNKNOWN")
            ),
            team = GrafanaLoggerTeam.DIGITAL_TICKET
        )
        // Unknown codes keep their number but get no specific message. Returning early here lets
        // the when below work on a non-null apiError with no else branch.
        if (apiError == null) return GeneralError.NotExecutable(errorCode = errorCode)
        return when (apiError) {
            // These three and the two already-offered and already-resold cases below share the
            // same not-sellable message.
            ApiError.PASS_ERROR, ApiError.TDL_ERROR, ApiError.RESALE_RESTRICTION_ERROR -> GeneralError.NotExecutable(
                error = WalletErrorMessage.RESALE_OFFER_TICKET_NOT_SELLABLE,
                errorCode = errorCode
            )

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

            // Only these two cases drop the error code.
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
            // Every mapped error is logged at error level, in addition to the warning above. The
            // result is passed through unchanged.
            logger.e("### RemoteOfferCreation API: $apiError ${apiError.errorMessage} $it")

            it
        }
    }

}
